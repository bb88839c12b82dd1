/*
 * Carries a project's header data and turns part of it into a JSONObject for output. The
 * constructor leaves every String field null except lastEdition, which starts empty. It creates
 * empty User, JSONArray and JSONObject values, so all object-typed fields start non-null.
 * getMetadataToJSON then reads those fields, plus several getters of the end user.
 */
package com.torlarex.inside_cloud_hib.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetadataProjetov3 {
    private int id;
    private String nome;
    private User usuarioFinal;
    private User integrador;
    private JSONArray ssids;
    private String ipInicial;
    private String imgBackground;
    private String lastEdition;
    private JSONObject chargesTotals;
    private String emailAlexa;

    public MetadataProjetov3() {
        this.id = -1;
        this.nome = null;
        this.usuarioFinal = new User();
        this.integrador = new User();
        this.ssids = new JSONArray();
        this.ipInicial = null;
        this.imgBackground = null;
        this.lastEdition = "";
        this.chargesTotals = new JSONObject();
        this.emailAlexa = null;
    }

    public String getEmailAlexa() {
        return emailAlexa;
    }

    public void setEmailAlexa(String emailAlexa) {
        this.emailAlexa = emailAlexa;
    }

    public JSONObject getChargesTotals() {
        return chargesTotals;
    }

    public void setChargesTotals(JSONObject chargesTotals) {
        this.chargesTotals = chargesTotals;
    }

    public String getLastEdition() {
        return lastEdition;
    }

    public void setLastEdition(String lastEdition) {
        this.lastEdition = lastEdition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public User getUsuarioFinal() {
        return usuarioFinal;
    }

    public void setUsuarioFinal(User usuarioFinal) {
        this.usuarioFinal = usuarioFinal;
    }

    public User getIntegrador() {
        return integrador;
    }

    public void setIntegrador(User integrador) {
        this.integrador = integrador;
    }

    public JSONArray getSsids() {
        return ssids;
    }

    public void setSsids(JSONArray ssids) {
        this.ssids = ssids;
    }

    public String getIpInicial() {
        return ipInicial;
    }

    public void setIpInicial(String ipInicial) {
        this.ipInicial = ipInicial;
    }

    public String getImgBackground() {
        return imgBackground;
    }

    public void setImgBackground(String imgBackground) {
        this.imgBackground = imgBackground;
    }

    /**
     * Only usuarioFinal is read from the two users, and integrador, id and lastEdition are left
     * out of the result. usuarioFinal must be non-null because six of its getters are called
     * directly. Its type and status go out by description, not as enum values.
     */
    public JSONObject getMetadataToJSON() {
        JSONObject json = new JSONObject();

        JSONObject userSelected = new JSONObject();
        userSelected.put("email_alexa", getUsuarioFinal().getEmailAlexa());
        userSelected.put("id_final", getUsuarioFinal().getId());
        userSelected.put("nome", getUsuarioFinal().getNome());
        userSelected.put("tipo_usuario", getUsuarioFinal().getTipo().getDescription());
        userSelected.put("email", getUsuarioFinal().getEmail());
        userSelected.put("status", getUsuarioFinal().getStatus().getDescription());

        json.put("userSelected", userSelected);
        json.put("imgBackground", getImgBackground());
        json.put("ssids", getSsids());
        json.put("ipInitial", getIpInicial());
        json.put("nome", getNome());
        json.put("totals", getChargesTotals());
        // org.json drops a key whose value is null, so on a new object nome, imgBackground,
        // ipInitial and email_alexa are absent from the result rather than null. The top-level
        // email_alexa comes from this object while userSelected.email_alexa comes from the user,
        // so the two can differ.
        json.put("email_alexa", emailAlexa);

        return json;
    }
}
