/*
 * Holds the settings of one command inside a scene: its own id, the scene and control it links to,
 * a function text, an interval and a position. The class has only fields with plain getters and
 * setters. Nothing validates the values or ties the fields to each other, so callers fill it in
 * through the setters.
 */
package com.torlarex.inside_cloud_hib.model;

public class HunterDouglasScene {

    //CAMPOS
    private int idcena_v3_cmd_hunter_douglas = -1;
    /**
     * The integer fields start at -1 until a setter assigns them, and nothing in this class checks
     * for that value.
     */
    private int cena_v3_cmd_hunter_douglas_fk_cena = -1;
    private int cena_v3_cmd_hunter_douglas_fk_controle = -1;
    /**
     * Starts as an empty string rather than null, so the getter returns non-null until a setter
     * passes null.
     */
    private String cena_v3_cmd_hunter_douglas_funcao = "";
    private int cena_v3_cmd_hunter_douglas_intervalo = 450;//ms
    /**
     * Has the same -1 start as the other integer fields; values are stored as given, so two
     * commands may hold the same order.
     */
    private int cena_v3_cmd_hunter_douglas_ordem = -1;

    //FUNCOES
    /**
     * @return the idcena_v3_cmd_hunter_douglas
     */
    public int getIdcena_v3_cmd_hunter_douglas() {
        return idcena_v3_cmd_hunter_douglas;
    }

    /**
     * @param idcena_v3_cmd_hunter_douglas the idcena_v3_cmd_hunter_douglas to
     * set
     */
    public void setIdcena_v3_cmd_hunter_douglas(int idcena_v3_cmd_hunter_douglas) {
        this.idcena_v3_cmd_hunter_douglas = idcena_v3_cmd_hunter_douglas;
    }

    /**
     * @return the cena_v3_cmd_hunter_douglas_fk_cena
     */
    public int getCena_v3_cmd_hunter_douglas_fk_cena() {
        return cena_v3_cmd_hunter_douglas_fk_cena;
    }

    /**
     * @param cena_v3_cmd_hunter_douglas_fk_cena the
     * cena_v3_cmd_hunter_douglas_fk_cena to set
     */
    public void setCena_v3_cmd_hunter_douglas_fk_cena(int cena_v3_cmd_hunter_douglas_fk_cena) {
        this.cena_v3_cmd_hunter_douglas_fk_cena = cena_v3_cmd_hunter_douglas_fk_cena;
    }

    /**
     * @return the cena_v3_cmd_hunter_douglas_fk_controle
     */
    public int getCena_v3_cmd_hunter_douglas_fk_controle() {
        return cena_v3_cmd_hunter_douglas_fk_controle;
    }

    /**
     * @param cena_v3_cmd_hunter_douglas_fk_controle the
     * cena_v3_cmd_hunter_douglas_fk_controle to set
     */
    public void setCena_v3_cmd_hunter_douglas_fk_controle(int cena_v3_cmd_hunter_douglas_fk_controle) {
        this.cena_v3_cmd_hunter_douglas_fk_controle = cena_v3_cmd_hunter_douglas_fk_controle;
    }

    /**
     * @return the cena_v3_cmd_hunter_douglas_funcao
     */
    public String getCena_v3_cmd_hunter_douglas_funcao() {
        return cena_v3_cmd_hunter_douglas_funcao;
    }

    /**
     * @param cena_v3_cmd_hunter_douglas_funcao the
     * cena_v3_cmd_hunter_douglas_funcao to set
     */
    public void setCena_v3_cmd_hunter_douglas_funcao(String cena_v3_cmd_hunter_douglas_funcao) {
        // Stores the reference as given, so passing null replaces the empty-string default with
        // null.
        this.cena_v3_cmd_hunter_douglas_funcao = cena_v3_cmd_hunter_douglas_funcao;
    }

    /**
     * @return the cena_v3_cmd_hunter_douglas_intervalo
     */
    public int getCena_v3_cmd_hunter_douglas_intervalo() {
        return cena_v3_cmd_hunter_douglas_intervalo;
    }

    /**
     * @param cena_v3_cmd_hunter_douglas_intervalo the
     * cena_v3_cmd_hunter_douglas_intervalo to set
     */
    public void setCena_v3_cmd_hunter_douglas_intervalo(int cena_v3_cmd_hunter_douglas_intervalo) {
        // No range is enforced, so zero or a negative value is stored unchanged in place of the
        // 450 default.
        this.cena_v3_cmd_hunter_douglas_intervalo = cena_v3_cmd_hunter_douglas_intervalo;
    }

    /**
     * @return the cena_v3_cmd_hunter_douglas_ordem
     */
    public int getCena_v3_cmd_hunter_douglas_ordem() {
        return cena_v3_cmd_hunter_douglas_ordem;
    }

    /**
     * @param cena_v3_cmd_hunter_douglas_ordem the
     * cena_v3_cmd_hunter_douglas_ordem to set
     */
    public void setCena_v3_cmd_hunter_douglas_ordem(int cena_v3_cmd_hunter_douglas_ordem) {
        // Only stores the value; nothing in this class sorts or compares commands by it.
        this.cena_v3_cmd_hunter_douglas_ordem = cena_v3_cmd_hunter_douglas_ordem;
    }

}
