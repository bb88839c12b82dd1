/*
 * Mutable bean for one master-on command row, with a module key, a scene key, an interval and an
 * order, mirroring MasterOFFScene field for field. Access goes only through plain getters and
 * setters.
 */
package com.torlarex.inside_cloud_hib.model;

public class MasterONScene {
    private int idcena_v3_cmd_master_on;
    private int cena_v3_cmd_master_on_fk_modulo;
    private int cena_v3_cmd_master_on_fk_cena;
    private int cena_v3_cmd_master_on_intervalo;
    private int cena_v3_cmd_master_on_ordem;

    public MasterONScene() {
        this.idcena_v3_cmd_master_on = -1;
        this.cena_v3_cmd_master_on_fk_modulo = -1;
        this.cena_v3_cmd_master_on_fk_cena = -1;
        // 450 is the only default that is not -1, so a row built without an explicit interval
        // still has one.
        this.cena_v3_cmd_master_on_intervalo = 450;
        this.cena_v3_cmd_master_on_ordem = -1;
    }

    public int getIdcena_v3_cmd_master_on() {
        return idcena_v3_cmd_master_on;
    }

    public void setIdcena_v3_cmd_master_on(int idcena_v3_cmd_master_on) {
        this.idcena_v3_cmd_master_on = idcena_v3_cmd_master_on;
    }

    public int getCena_v3_cmd_master_on_fk_modulo() {
        return cena_v3_cmd_master_on_fk_modulo;
    }

    public void setCena_v3_cmd_master_on_fk_modulo(int cena_v3_cmd_master_on_fk_modulo) {
        this.cena_v3_cmd_master_on_fk_modulo = cena_v3_cmd_master_on_fk_modulo;
    }

    public int getCena_v3_cmd_master_on_fk_cena() {
        return cena_v3_cmd_master_on_fk_cena;
    }

    public void setCena_v3_cmd_master_on_fk_cena(int cena_v3_cmd_master_on_fk_cena) {
        this.cena_v3_cmd_master_on_fk_cena = cena_v3_cmd_master_on_fk_cena;
    }

    public int getCena_v3_cmd_master_on_intervalo() {
        return cena_v3_cmd_master_on_intervalo;
    }

    /**
     * No range check is made, so zero or negative intervals are stored as given.
     */
    public void setCena_v3_cmd_master_on_intervalo(int cena_v3_cmd_master_on_intervalo) {
        this.cena_v3_cmd_master_on_intervalo = cena_v3_cmd_master_on_intervalo;
    }

    public int getCena_v3_cmd_master_on_ordem() {
        return cena_v3_cmd_master_on_ordem;
    }

    public void setCena_v3_cmd_master_on_ordem(int cena_v3_cmd_master_on_ordem) {
        this.cena_v3_cmd_master_on_ordem = cena_v3_cmd_master_on_ordem;
    }
}
