/*
 * Mutable record for one on/off load, holding integer keys and settings that start at -1 as unset
 * markers, a name that starts empty, a category, a charge type and a Module created with the
 * record. Getters and setters read and replace each value without checks.
 */
package com.torlarex.inside_cloud_hib.model;

public class Onoff {

    //================================================================================
    // Variables
    //================================================================================
    private int idonoff_v3 = -1;
    private String onoff_v3_nome = "";
    /**
     * onoff_v3_fk_modulo is a separate integer key alongside the modulo object below; no setter
     * keeps the two in step, so each must be set on its own.
     */
    private int onoff_v3_fk_modulo = -1;
    private int onoff_v3_canal = -1;
    /**
     * pulse_time and canal are plain ints with no range check; -1 marks them as unset.
     */
    private int onoff_v3_pulse_time = -1;
    private int onoff_v3_fk_ambiente_v3 = -1;
    private int onoff_v3_ordem = -1;
    /**
     * New records default to the light category and the on/off charge type.
     */
    private CategoryType onoff_v3_category = CategoryType.CATEGORY_LIGHT;

    /**
     * modulo is built at construction, so getModulo returns a non-null object until setModulo
     * stores null; setModulo keeps the given reference rather than copying it.
     */
    private Module modulo = new Module();

    private ChargeType chargeType = ChargeType.CHARGE_ONOFF;

    //================================================================================
    // Getters and Setters
    //================================================================================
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

    public int getIdonoff_v3() {
        return idonoff_v3;
    }

    public void setIdonoff_v3(int idonoff_v3) {
        this.idonoff_v3 = idonoff_v3;
    }

    public String getOnoff_v3_nome() {
        return onoff_v3_nome;
    }

    public void setOnoff_v3_nome(String onoff_v3_nome) {
        this.onoff_v3_nome = onoff_v3_nome;
    }

    public int getOnoff_v3_fk_modulo() {
        return onoff_v3_fk_modulo;
    }

    public void setOnoff_v3_fk_modulo(int onoff_v3_fk_modulo) {
        this.onoff_v3_fk_modulo = onoff_v3_fk_modulo;
    }

    public int getOnoff_v3_canal() {
        return onoff_v3_canal;
    }

    public void setOnoff_v3_canal(int onoff_v3_canal) {
        this.onoff_v3_canal = onoff_v3_canal;
    }

    public int getOnoff_v3_pulse_time() {
        return onoff_v3_pulse_time;
    }

    public void setOnoff_v3_pulse_time(int onoff_v3_pulse_time) {
        this.onoff_v3_pulse_time = onoff_v3_pulse_time;
    }

    public int getOnoff_v3_fk_ambiente_v3() {
        return onoff_v3_fk_ambiente_v3;
    }

    public void setOnoff_v3_fk_ambiente_v3(int onoff_v3_fk_ambiente_v3) {
        this.onoff_v3_fk_ambiente_v3 = onoff_v3_fk_ambiente_v3;
    }

    public int getOnoff_v3_ordem() {
        return onoff_v3_ordem;
    }

    public void setOnoff_v3_ordem(int onoff_v3_ordem) {
        this.onoff_v3_ordem = onoff_v3_ordem;
    }

    public CategoryType getOnoff_v3_category() {
        return onoff_v3_category;
    }

    public void setOnoff_v3_category(CategoryType onoff_v3_category) {
        this.onoff_v3_category = onoff_v3_category;
    }
}
