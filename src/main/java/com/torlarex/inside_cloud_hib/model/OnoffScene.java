/*
 * Mutable data holder whose fields are each reached through a plain getter and setter pair.
 * Nothing is validated, and no method reads any field other than its own, so callers can store any
 * combination of values, including null through the funcao setter.
 */
package com.torlarex.inside_cloud_hib.model;

public class OnoffScene {
    private int idcena_v3_cmd_onoff;
    private int cena_v3_cmd_onoff_fk_cena_v3;
    private int cena_v3_cmd_onoff_fk_onoff;
    private String cena_v3_cmd_onoff_funcao;
    private int cena_v3_cmd_onoff_intervalo;
    private int cena_v3_cmd_onoff_ordem;

    /**
     * Ids, foreign keys and ordem start at -1 instead of Java's default 0, so an unfilled object
     * can be told apart from one that holds a real zero.
     */
    public OnoffScene() {
        idcena_v3_cmd_onoff 				= -1;
        cena_v3_cmd_onoff_fk_cena_v3		= -1;
        cena_v3_cmd_onoff_fk_onoff			= -1;
        // funcao starts as an empty String, so its getter returns non-null until a caller passes
        // null to the setter.
        cena_v3_cmd_onoff_funcao			= "";
        // The interval is the one numeric field with a default other than -1; an object whose
        // interval is never set keeps 450.
        cena_v3_cmd_onoff_intervalo			= 450;
        cena_v3_cmd_onoff_ordem				= -1;
    }

    public int getIdcena_v3_cmd_onoff() {
        return idcena_v3_cmd_onoff;
    }

    public void setIdcena_v3_cmd_onoff(int idcena_v3_cmd_onoff) {
        this.idcena_v3_cmd_onoff = idcena_v3_cmd_onoff;
    }

    public int getCena_v3_cmd_onoff_fk_cena_v3() {
        return cena_v3_cmd_onoff_fk_cena_v3;
    }

    public void setCena_v3_cmd_onoff_fk_cena_v3(int cena_v3_cmd_onoff_fk_cena_v3) {
        this.cena_v3_cmd_onoff_fk_cena_v3 = cena_v3_cmd_onoff_fk_cena_v3;
    }

    public int getCena_v3_cmd_onoff_fk_onoff() {
        return cena_v3_cmd_onoff_fk_onoff;
    }

    public void setCena_v3_cmd_onoff_fk_onoff(int cena_v3_cmd_onoff_fk_onoff) {
        this.cena_v3_cmd_onoff_fk_onoff = cena_v3_cmd_onoff_fk_onoff;
    }

    public String getCena_v3_cmd_onoff_funcao() {
        return cena_v3_cmd_onoff_funcao;
    }

    public void setCena_v3_cmd_onoff_funcao(String cena_v3_cmd_onoff_funcao) {
        this.cena_v3_cmd_onoff_funcao = cena_v3_cmd_onoff_funcao;
    }

    public int getCena_v3_cmd_onoff_intervalo() {
        return cena_v3_cmd_onoff_intervalo;
    }

    public void setCena_v3_cmd_onoff_intervalo(int cena_v3_cmd_onoff_intervalo) {
        this.cena_v3_cmd_onoff_intervalo = cena_v3_cmd_onoff_intervalo;
    }

    public int getCena_v3_cmd_onoff_ordem() {
        return cena_v3_cmd_onoff_ordem;
    }

    public void setCena_v3_cmd_onoff_ordem(int cena_v3_cmd_onoff_ordem) {
        this.cena_v3_cmd_onoff_ordem = cena_v3_cmd_onoff_ordem;
    }
}
