/*
 * Plain mutable record for one curtain, covering its identity, module link, channel, type codes,
 * pulse time, environment link, ordering and classification; every setter stores its value with no
 * checks. Int fields start at -1 and the name at empty; category starts as CATEGORY_CURTAINS and
 * charge type as CHARGE_CURTAINS.
 */
package com.torlarex.inside_cloud_hib.model;

public class CortinaV3 {

    /**
     * -1 is the starting value of every int field here; setters accept any int, including -1
     * again, so -1 alone does not prove a field was never set.
     */
    private int idcortina_v3 = -1;
    private String cortina_v3_nome = "";
    private int cortina_v3_fk_modulo = -1;
    private int cortina_v3_canal = -1;
    /**
     * The opening type, curtain type and pulse time are raw ints with no range check in this
     * class.
     */
    private int cortina_v3_tipo_abertura = -1;
    private int cortina_v3_tipo_cortina = -1;
    private int cortina_v3_pulse_time = -1;
    private int cortina_v3_fk_ambiente_v3 = -1;
    private int cortina_v3_ordem = -1;
    private CategoryType cortina_v3_category = CategoryType.CATEGORY_CURTAINS;
    /**
     * A new Module per instance keeps getModulo non-null until setModulo is passed null; setModulo
     * keeps the caller's reference, so later changes to that Module show here.
     */
    private Module modulo = new Module();
    private ChargeType chargeType = ChargeType.CHARGE_CURTAINS;

    public CortinaV3() {
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public Module getModulo() {
        return modulo;
    }

    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdcortina_v3() {
        return idcortina_v3;
    }

    public void setIdcortina_v3(int idcortina_v3) {
        this.idcortina_v3 = idcortina_v3;
    }

    public String getCortina_v3_nome() {
        return cortina_v3_nome;
    }

    public void setCortina_v3_nome(String cortina_v3_nome) {
        this.cortina_v3_nome = cortina_v3_nome;
    }

    public int getCortina_v3_fk_modulo() {
        return cortina_v3_fk_modulo;
    }

    public void setCortina_v3_fk_modulo(int cortina_v3_fk_modulo) {
        this.cortina_v3_fk_modulo = cortina_v3_fk_modulo;
    }

    public int getCortina_v3_canal() {
        return cortina_v3_canal;
    }

    public void setCortina_v3_canal(int cortina_v3_canal) {
        this.cortina_v3_canal = cortina_v3_canal;
    }

    public int getCortina_v3_tipo_abertura() {
        return cortina_v3_tipo_abertura;
    }

    public void setCortina_v3_tipo_abertura(int cortina_v3_tipo_abertura) {
        this.cortina_v3_tipo_abertura = cortina_v3_tipo_abertura;
    }

    public int getCortina_v3_tipo_cortina() {
        return cortina_v3_tipo_cortina;
    }

    public void setCortina_v3_tipo_cortina(int cortina_v3_tipo_cortina) {
        this.cortina_v3_tipo_cortina = cortina_v3_tipo_cortina;
    }

    public int getCortina_v3_pulse_time() {
        return cortina_v3_pulse_time;
    }

    public void setCortina_v3_pulse_time(int cortina_v3_pulse_time) {
        this.cortina_v3_pulse_time = cortina_v3_pulse_time;
    }

    public int getCortina_v3_fk_ambiente_v3() {
        return cortina_v3_fk_ambiente_v3;
    }

    public void setCortina_v3_fk_ambiente_v3(int cortina_v3_fk_ambiente_v3) {
        this.cortina_v3_fk_ambiente_v3 = cortina_v3_fk_ambiente_v3;
    }

    public int getCortina_v3_ordem() {
        return cortina_v3_ordem;
    }

    public void setCortina_v3_ordem(int cortina_v3_ordem) {
        this.cortina_v3_ordem = cortina_v3_ordem;
    }

    public CategoryType getCortina_v3_category() {
        return cortina_v3_category;
    }

    public void setCortina_v3_category(CategoryType cortina_v3_category) {
        this.cortina_v3_category = cortina_v3_category;
    }
}
