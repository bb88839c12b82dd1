/*
 * Mutable data holder with the same shape as SensorLuxAmb: an id, a module key, a canal value, an
 * environment key and an attached Module object. The int module key and the Module object are
 * stored independently. It differs from SensorLuxAmb in overriding toString to print every field.
 */
package com.torlarex.inside_cloud_hib.model;

public class SensorTempAmb {
    private int idsensor_temp_amb_v3;
    private int sensor_temp_amb_v3_fk_modulo;
    private int sensor_temp_amb_v3_canal;
    private int sensor_temp_amb_v3_fk_ambiente_v3;

    private Module modulo;

    /**
     * All four ints start at -1 rather than 0, and each instance gets its own new Module, so
     * getModulo is non-null until setModulo(null) is called.
     */
    public SensorTempAmb() {
        idsensor_temp_amb_v3					= -1;
        sensor_temp_amb_v3_fk_modulo			= -1;
        sensor_temp_amb_v3_canal				= -1;
        sensor_temp_amb_v3_fk_ambiente_v3		= -1;

        modulo = new Module();
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Setting modulo leaves sensor_temp_amb_v3_fk_modulo unchanged, so the two can disagree.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdsensor_temp_amb_v3() {
        return idsensor_temp_amb_v3;
    }

    public void setIdsensor_temp_amb_v3(int idsensor_temp_amb_v3) {
        this.idsensor_temp_amb_v3 = idsensor_temp_amb_v3;
    }

    public int getSensor_temp_amb_v3_fk_modulo() {
        return sensor_temp_amb_v3_fk_modulo;
    }

    public void setSensor_temp_amb_v3_fk_modulo(int sensor_temp_amb_v3_fk_modulo) {
        this.sensor_temp_amb_v3_fk_modulo = sensor_temp_amb_v3_fk_modulo;
    }

    public int getSensor_temp_amb_v3_canal() {
        return sensor_temp_amb_v3_canal;
    }

    public void setSensor_temp_amb_v3_canal(int sensor_temp_amb_v3_canal) {
        this.sensor_temp_amb_v3_canal = sensor_temp_amb_v3_canal;
    }

    public int getSensor_temp_amb_v3_fk_ambiente_v3() {
        return sensor_temp_amb_v3_fk_ambiente_v3;
    }

    public void setSensor_temp_amb_v3_fk_ambiente_v3(int sensor_temp_amb_v3_fk_ambiente_v3) {
        this.sensor_temp_amb_v3_fk_ambiente_v3 = sensor_temp_amb_v3_fk_ambiente_v3;
    }

    @Override
    public String toString() {
        // All five fields are listed in declaration order. String concatenation turns modulo into
        // text through its own toString, or prints "null" if setModulo(null) was called, so this
        // output also depends on how Module renders itself.
        return "SensorTempAmb{" +
                "idsensor_temp_amb_v3=" + idsensor_temp_amb_v3 +
                ", sensor_temp_amb_v3_fk_modulo=" + sensor_temp_amb_v3_fk_modulo +
                ", sensor_temp_amb_v3_canal=" + sensor_temp_amb_v3_canal +
                ", sensor_temp_amb_v3_fk_ambiente_v3=" + sensor_temp_amb_v3_fk_ambiente_v3 +
                ", modulo=" + modulo +
                '}';
    }
}
