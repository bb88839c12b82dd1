/*
 * Holds an id, a name, an fkIntegrador key and a JSONObject payload, each with a plain getter and
 * setter, and with non-null defaults of -1, an empty string and an empty JSONObject.
 */
package com.torlarex.inside_cloud_hib.model;

import org.json.JSONObject;

public class ControleRFX {

    private int idcontrole_rfx_v3 = -1;
    private String nomeControle = "";
    private int fkIntegrador = -1;
    private JSONObject content = new JSONObject();

    public int getIdcontrole_rfx_v3() {
        return idcontrole_rfx_v3;
    }

    public void setIdcontrole_rfx_v3(int idcontrole_rfx_v3) {
        this.idcontrole_rfx_v3 = idcontrole_rfx_v3;
    }

    public String getNomeControle() {
        return nomeControle;
    }

    public void setNomeControle(String nomeControle) {
        this.nomeControle = nomeControle;
    }

    public int getFkIntegrador() {
        return fkIntegrador;
    }

    public void setFkIntegrador(int fkIntegrador) {
        this.fkIntegrador = fkIntegrador;
    }

    /**
     * Returns the stored JSONObject itself, so edits made by the caller change this instance's
     * content.
     */
    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }
}
