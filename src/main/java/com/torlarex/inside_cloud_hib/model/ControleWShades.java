/*
 * Holds one control row as mutable fields and links it to a Module, a ControleRFX and a ChargeType
 * tag. Every int starts at -1, the name at an empty string, the category at CATEGORY_LIGHT and the
 * tag at CHARGE_RFX. Fields are stored and returned as given, without checks or copies.
 */
package com.torlarex.inside_cloud_hib.model;

public class ControleWShades {

    private int idcontrole_wshades_v3 = -1;
    private String controle_wshades_v3_nome = "";
    private int controle_wshades_v3_fk_modulo = -1;
    private int controle_wshades_v3_fk_controle = -1;
    private CategoryType controle_wshades_v3_category = CategoryType.CATEGORY_LIGHT;
    private int controle_wshades_v3_fk_ambiente_v3 = -1;
    private int controle_wshades_v3_ordem = -1;

    private Module modulo = new Module();
    /**
     * The ControleRFX built here has an empty JSONObject content, so getControle().getContent()
     * works on a fresh instance without null checks.
     */
    private ControleRFX controle = new ControleRFX();
    /**
     * The tag defaults to CHARGE_RFX, matching the ControleRFX type of controle, but setChargeType
     * can change it without touching controle.
     */
    private ChargeType chargeType = ChargeType.CHARGE_RFX;

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public ControleRFX getControle() {
        return controle;
    }

    public void setControle(ControleRFX controle) {
        this.controle = controle;
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Stores the reference as given; controle_wshades_v3_fk_modulo keeps its own value.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdcontrole_wshades_v3() {
        return idcontrole_wshades_v3;
    }

    public void setIdcontrole_wshades_v3(int idcontrole_wshades_v3) {
        this.idcontrole_wshades_v3 = idcontrole_wshades_v3;
    }

    public String getControle_wshades_v3_nome() {
        return controle_wshades_v3_nome;
    }

    public void setControle_wshades_v3_nome(String controle_wshades_v3_nome) {
        this.controle_wshades_v3_nome = controle_wshades_v3_nome;
    }

    public int getControle_wshades_v3_fk_modulo() {
        return controle_wshades_v3_fk_modulo;
    }

    public void setControle_wshades_v3_fk_modulo(int controle_wshades_v3_fk_modulo) {
        this.controle_wshades_v3_fk_modulo = controle_wshades_v3_fk_modulo;
    }

    public int getControle_wshades_v3_fk_controle() {
        return controle_wshades_v3_fk_controle;
    }

    /**
     * controle_wshades_v3_fk_controle is an independent int: setting it does not load or replace
     * the linked controle object, and setControle does not change it.
     */
    public void setControle_wshades_v3_fk_controle(int controle_wshades_v3_fk_controle) {
        this.controle_wshades_v3_fk_controle = controle_wshades_v3_fk_controle;
    }

    public CategoryType getControle_wshades_v3_category() {
        return controle_wshades_v3_category;
    }

    public void setControle_wshades_v3_category(CategoryType controle_wshades_v3_category) {
        this.controle_wshades_v3_category = controle_wshades_v3_category;
    }

    public int getControle_wshades_v3_fk_ambiente_v3() {
        return controle_wshades_v3_fk_ambiente_v3;
    }

    public void setControle_wshades_v3_fk_ambiente_v3(int controle_wshades_v3_fk_ambiente_v3) {
        this.controle_wshades_v3_fk_ambiente_v3 = controle_wshades_v3_fk_ambiente_v3;
    }

    public int getControle_wshades_v3_ordem() {
        return controle_wshades_v3_ordem;
    }

    public void setControle_wshades_v3_ordem(int controle_wshades_v3_ordem) {
        this.controle_wshades_v3_ordem = controle_wshades_v3_ordem;
    }



}
