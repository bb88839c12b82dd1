/*
 * Mutable data holder with a name, a module key, a canal value, an environment key, an is_senha
 * flag, an ordem value, a category, an attached Module object and a ChargeType. Each field has an
 * unchecked getter and setter pair. The int module key and the Module object are stored separately
 * and are never synchronised, so callers must keep them consistent themselves.
 */
package com.torlarex.inside_cloud_hib.model;

public class SensorAlarme {
    private int idsensor_alarme_v3;
    private String sensor_alarme_v3_nome;
    private int sensor_alarme_v3_fk_modulo;
    private int sensor_alarme_v3_canal;
    private int sensor_alarme_v3_fk_ambiente_v3;
    private boolean sensor_alarme_v3_is_senha;
    private int sensor_alarme_v3_ordem;
    private CategoryType sensor_alarme_v3_category;

    /**
     * modulo starts as its own new Module in each instance, so getModulo returns a distinct
     * non-null object until setModulo replaces it.
     */
    private Module modulo;

    /**
     * chargeType defaults to CHARGE_ALARM, but setChargeType can change it, so the type is not
     * fixed by the class.
     */
    private ChargeType chargeType;

    /**
     * Ids, keys, canal and ordem start at -1 instead of 0, the name starts empty and is_senha
     * starts false.
     */
    public SensorAlarme() {
        idsensor_alarme_v3 				= -1;
        sensor_alarme_v3_nome 			= "";
        sensor_alarme_v3_fk_modulo		= -1;
        sensor_alarme_v3_canal			= -1;
        sensor_alarme_v3_fk_ambiente_v3	= -1;
        sensor_alarme_v3_is_senha		= false;
        sensor_alarme_v3_ordem			= -1;
        // The category defaults to CATEGORY_SECURITY; the setter accepts any value, including
        // null.
        sensor_alarme_v3_category		= CategoryType.CATEGORY_SECURITY;

        modulo = new Module();

        chargeType = ChargeType.CHARGE_ALARM;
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

    /**
     * Replacing modulo does not update sensor_alarme_v3_fk_modulo, and setting that key does not
     * touch modulo.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdsensor_alarme_v3() {
        return idsensor_alarme_v3;
    }

    public void setIdsensor_alarme_v3(int idsensor_alarme_v3) {
        this.idsensor_alarme_v3 = idsensor_alarme_v3;
    }

    public String getSensor_alarme_v3_nome() {
        return sensor_alarme_v3_nome;
    }

    public void setSensor_alarme_v3_nome(String sensor_alarme_v3_nome) {
        this.sensor_alarme_v3_nome = sensor_alarme_v3_nome;
    }

    public int getSensor_alarme_v3_fk_modulo() {
        return sensor_alarme_v3_fk_modulo;
    }

    public void setSensor_alarme_v3_fk_modulo(int sensor_alarme_v3_fk_modulo) {
        this.sensor_alarme_v3_fk_modulo = sensor_alarme_v3_fk_modulo;
    }

    public int getSensor_alarme_v3_canal() {
        return sensor_alarme_v3_canal;
    }

    public void setSensor_alarme_v3_canal(int sensor_alarme_v3_canal) {
        this.sensor_alarme_v3_canal = sensor_alarme_v3_canal;
    }

    public int getSensor_alarme_v3_fk_ambiente_v3() {
        return sensor_alarme_v3_fk_ambiente_v3;
    }

    public void setSensor_alarme_v3_fk_ambiente_v3(int sensor_alarme_v3_fk_ambiente_v3) {
        this.sensor_alarme_v3_fk_ambiente_v3 = sensor_alarme_v3_fk_ambiente_v3;
    }

    public boolean isSensor_alarme_v3_is_senha() {
        return sensor_alarme_v3_is_senha;
    }

    public void setSensor_alarme_v3_is_senha(boolean sensor_alarme_v3_is_senha) {
        this.sensor_alarme_v3_is_senha = sensor_alarme_v3_is_senha;
    }

    public int getSensor_alarme_v3_ordem() {
        return sensor_alarme_v3_ordem;
    }

    public void setSensor_alarme_v3_ordem(int sensor_alarme_v3_ordem) {
        this.sensor_alarme_v3_ordem = sensor_alarme_v3_ordem;
    }

    public CategoryType getSensor_alarme_v3_category() {
        return sensor_alarme_v3_category;
    }

    public void setSensor_alarme_v3_category(CategoryType sensor_alarme_v3_category) {
        this.sensor_alarme_v3_category = sensor_alarme_v3_category;
    }
}
