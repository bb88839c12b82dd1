/*
 * Mutable bean for one master-off command row, holding a scene key, a module key, an interval and
 * an order, each read and written through plain getters and setters with no checks.
 */
package com.torlarex.inside_cloud_hib.model;

public class MasterOFFScene {
    private int idcena_v3_cmd_master_off;
    private int cena_v3_cmd_master_off_fk_cena;
    private int cena_v3_cmd_master_off_fk_modulo;
    private int cena_v3_cmd_master_off_intervalo;
    private int cena_v3_cmd_master_off_ordem;

    public MasterOFFScene() {
        this.idcena_v3_cmd_master_off = -1;
        this.cena_v3_cmd_master_off_fk_cena = -1;
        this.cena_v3_cmd_master_off_fk_modulo = -1;
        // The interval starts at 450 while every other field starts at -1, so an object whose
        // interval is never set still carries 450, not an unset marker.
        this.cena_v3_cmd_master_off_intervalo = 450;
        this.cena_v3_cmd_master_off_ordem = -1;
    }

    public int getIdcena_v3_cmd_master_off() {
        return idcena_v3_cmd_master_off;
    }

    public void setIdcena_v3_cmd_master_off(int idcena_v3_cmd_master_off) {
        this.idcena_v3_cmd_master_off = idcena_v3_cmd_master_off;
    }

    public int getCena_v3_cmd_master_off_fk_cena() {
        return cena_v3_cmd_master_off_fk_cena;
    }

    public void setCena_v3_cmd_master_off_fk_cena(int cena_v3_cmd_master_off_fk_cena) {
        this.cena_v3_cmd_master_off_fk_cena = cena_v3_cmd_master_off_fk_cena;
    }

    public int getCena_v3_cmd_master_off_fk_modulo() {
        return cena_v3_cmd_master_off_fk_modulo;
    }

    public void setCena_v3_cmd_master_off_fk_modulo(int cena_v3_cmd_master_off_fk_modulo) {
        this.cena_v3_cmd_master_off_fk_modulo = cena_v3_cmd_master_off_fk_modulo;
    }

    public int getCena_v3_cmd_master_off_intervalo() {
        return cena_v3_cmd_master_off_intervalo;
    }

    /**
     * Any int is accepted here, zero and negative values included.
     */
    public void setCena_v3_cmd_master_off_intervalo(int cena_v3_cmd_master_off_intervalo) {
        this.cena_v3_cmd_master_off_intervalo = cena_v3_cmd_master_off_intervalo;
    }

    public int getCena_v3_cmd_master_off_ordem() {
        return cena_v3_cmd_master_off_ordem;
    }

    public void setCena_v3_cmd_master_off_ordem(int cena_v3_cmd_master_off_ordem) {
        this.cena_v3_cmd_master_off_ordem = cena_v3_cmd_master_off_ordem;
    }
}
