/*
 * Mutable data holder with an id, a module key, a canal value, an environment key and an attached
 * Module object, each behind an unchecked getter and setter pair. The int module key and the
 * Module object are stored separately, so changing one does not update the other.
 */
package com.torlarex.inside_cloud_hib.model;

public class SensorLuxAmb {
    private int idsensor_lux_amb_v3;
    private int sensor_lux_amb_v3_fk_modulo;
    private int sensor_lux_amb_v3_canal;
    private int sensor_lux_amb_v3_fk_ambiente_v3;

    private Module modulo;

    /**
     * All four ints start at -1 rather than 0, and each instance gets its own new Module, so
     * getModulo is non-null until setModulo(null) is called.
     */
    public SensorLuxAmb() {
        idsensor_lux_amb_v3						= -1;
        sensor_lux_amb_v3_fk_modulo				= -1;
        sensor_lux_amb_v3_canal					= -1;
        sensor_lux_amb_v3_fk_ambiente_v3		= -1;

        modulo = new Module();
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Only the reference is stored; sensor_lux_amb_v3_fk_modulo is left as it was.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdsensor_lux_amb_v3() {
        return idsensor_lux_amb_v3;
    }

    public void setIdsensor_lux_amb_v3(int idsensor_lux_amb_v3) {
        this.idsensor_lux_amb_v3 = idsensor_lux_amb_v3;
    }

    public int getSensor_lux_amb_v3_fk_modulo() {
        return sensor_lux_amb_v3_fk_modulo;
    }

    public void setSensor_lux_amb_v3_fk_modulo(int sensor_lux_amb_v3_fk_modulo) {
        this.sensor_lux_amb_v3_fk_modulo = sensor_lux_amb_v3_fk_modulo;
    }

    public int getSensor_lux_amb_v3_canal() {
        return sensor_lux_amb_v3_canal;
    }

    public void setSensor_lux_amb_v3_canal(int sensor_lux_amb_v3_canal) {
        this.sensor_lux_amb_v3_canal = sensor_lux_amb_v3_canal;
    }

    public int getSensor_lux_amb_v3_fk_ambiente_v3() {
        return sensor_lux_amb_v3_fk_ambiente_v3;
    }

    public void setSensor_lux_amb_v3_fk_ambiente_v3(int sensor_lux_amb_v3_fk_ambiente_v3) {
        this.sensor_lux_amb_v3_fk_ambiente_v3 = sensor_lux_amb_v3_fk_ambiente_v3;
    }
}
