/*
 * Plain mutable record for one curtain command within a scene, linking a scene to a curtain with a
 * function text, an interval, an order and a type; every setter stores its value with no checks.
 * Ints start at -1 and the function at empty, except the interval.
 */
package com.torlarex.inside_cloud_hib.model;

public class CurtainsScene {
    private int idcena_v3_cmd_cortina = -1;
    private int cena_v3_cmd_cortina_fk_cena_v3 = -1;
    private int cena_v3_cmd_cortina_fk_cortina = -1;
    private String cena_v3_cmd_cortina_funcao = "";
    /**
     * Starts at 450 rather than -1, so an instance whose interval is never set still carries a
     * positive value, whereas the interval in CoolMasterScene starts at -1; code that treats -1 as
     * unset will see 450 here instead.
     */
    private int cena_v3_cmd_cortina_intervalo = 450;
    private int cena_v3_cmd_cortina_ordem = -1;
    /**
     * A raw int with -1 as its start; nothing in this class limits its range.
     */
    private int cena_v3_cmd_cortina_type = -1;

    public CurtainsScene() {
    }

    public int getIdcena_v3_cmd_cortina() {
        return idcena_v3_cmd_cortina;
    }

    public void setIdcena_v3_cmd_cortina(int idcena_v3_cmd_cortina) {
        this.idcena_v3_cmd_cortina = idcena_v3_cmd_cortina;
    }

    public int getCena_v3_cmd_cortina_fk_cena_v3() {
        return cena_v3_cmd_cortina_fk_cena_v3;
    }

    public void setCena_v3_cmd_cortina_fk_cena_v3(int cena_v3_cmd_cortina_fk_cena_v3) {
        this.cena_v3_cmd_cortina_fk_cena_v3 = cena_v3_cmd_cortina_fk_cena_v3;
    }

    public int getCena_v3_cmd_cortina_fk_cortina() {
        return cena_v3_cmd_cortina_fk_cortina;
    }

    public void setCena_v3_cmd_cortina_fk_cortina(int cena_v3_cmd_cortina_fk_cortina) {
        this.cena_v3_cmd_cortina_fk_cortina = cena_v3_cmd_cortina_fk_cortina;
    }

    public String getCena_v3_cmd_cortina_funcao() {
        return cena_v3_cmd_cortina_funcao;
    }

    public void setCena_v3_cmd_cortina_funcao(String cena_v3_cmd_cortina_funcao) {
        this.cena_v3_cmd_cortina_funcao = cena_v3_cmd_cortina_funcao;
    }

    public int getCena_v3_cmd_cortina_intervalo() {
        return cena_v3_cmd_cortina_intervalo;
    }

    public void setCena_v3_cmd_cortina_intervalo(int cena_v3_cmd_cortina_intervalo) {
        this.cena_v3_cmd_cortina_intervalo = cena_v3_cmd_cortina_intervalo;
    }

    public int getCena_v3_cmd_cortina_ordem() {
        return cena_v3_cmd_cortina_ordem;
    }

    public void setCena_v3_cmd_cortina_ordem(int cena_v3_cmd_cortina_ordem) {
        this.cena_v3_cmd_cortina_ordem = cena_v3_cmd_cortina_ordem;
    }

    public int getCena_v3_cmd_cortina_type() {
        return cena_v3_cmd_cortina_type;
    }

    public void setCena_v3_cmd_cortina_type(int cena_v3_cmd_cortina_type) {
        this.cena_v3_cmd_cortina_type = cena_v3_cmd_cortina_type;
    }
}
