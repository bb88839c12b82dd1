/*
 * Carries one scene entry for an RFX control as six int fields with plain getters and setters.
 * Five fields start at -1 and cena_v3_cmd_cont_shades_intervalo starts at 450, the same defaults
 * that ControleIRXScene uses for its matching fields.
 */
package com.torlarex.inside_cloud_hib.model;

public class ControleRFXScene {

    /**
     * The class declares only accessors, so instances compare by identity and print in Object's
     * default format.
     */
    private int idcena_v3_cmd_cont_shades = -1;
    private int cena_v3_cmd_cont_shades_fk_cena = -1;
    private int cena_v3_cmd_cont_shades_fk_cont_shades = -1;
    /**
     * Unlike the -1 defaults around it, this field starts at 450; nothing here bounds it, so zero
     * or negative values are stored as given.
     */
    private int cena_v3_cmd_cont_shades_intervalo = 450;
    private int cena_v3_cmd_cont_shades_ordem = -1;
    /**
     * Placed last in the field list but exposed by the first getter and setter pair; member order
     * has no effect on behaviour.
     */
    private int cena_v3_cmd_cont_shades_fk_codigo_rfx = -1;

    public int getCena_v3_cmd_cont_shades_fk_codigo_rfx() {
        return cena_v3_cmd_cont_shades_fk_codigo_rfx;
    }

    public void setCena_v3_cmd_cont_shades_fk_codigo_rfx(int cena_v3_cmd_cont_shades_fk_codigo_rfx) {
        this.cena_v3_cmd_cont_shades_fk_codigo_rfx = cena_v3_cmd_cont_shades_fk_codigo_rfx;
    }

    public int getIdcena_v3_cmd_cont_shades() {
        return idcena_v3_cmd_cont_shades;
    }

    public void setIdcena_v3_cmd_cont_shades(int idcena_v3_cmd_cont_shades) {
        this.idcena_v3_cmd_cont_shades = idcena_v3_cmd_cont_shades;
    }

    public int getCena_v3_cmd_cont_shades_fk_cena() {
        return cena_v3_cmd_cont_shades_fk_cena;
    }

    public void setCena_v3_cmd_cont_shades_fk_cena(int cena_v3_cmd_cont_shades_fk_cena) {
        this.cena_v3_cmd_cont_shades_fk_cena = cena_v3_cmd_cont_shades_fk_cena;
    }

    public int getCena_v3_cmd_cont_shades_fk_cont_shades() {
        return cena_v3_cmd_cont_shades_fk_cont_shades;
    }

    public void setCena_v3_cmd_cont_shades_fk_cont_shades(int cena_v3_cmd_cont_shades_fk_cont_shades) {
        this.cena_v3_cmd_cont_shades_fk_cont_shades = cena_v3_cmd_cont_shades_fk_cont_shades;
    }

    public int getCena_v3_cmd_cont_shades_intervalo() {
        return cena_v3_cmd_cont_shades_intervalo;
    }

    public void setCena_v3_cmd_cont_shades_intervalo(int cena_v3_cmd_cont_shades_intervalo) {
        this.cena_v3_cmd_cont_shades_intervalo = cena_v3_cmd_cont_shades_intervalo;
    }

    public int getCena_v3_cmd_cont_shades_ordem() {
        return cena_v3_cmd_cont_shades_ordem;
    }

    public void setCena_v3_cmd_cont_shades_ordem(int cena_v3_cmd_cont_shades_ordem) {
        this.cena_v3_cmd_cont_shades_ordem = cena_v3_cmd_cont_shades_ordem;
    }
}
