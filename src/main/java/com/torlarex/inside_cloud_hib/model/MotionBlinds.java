/*
 * Mutable record for one motion-blinds device, joining its own integer and string fields with two
 * nested objects, a Module and a MotionBlindsConfig. The getters and setters store and return
 * these values directly, so the nested objects are shared by reference: changing the config
 * returned by getConfig changes this record's config. Unset integers hold -1.
 */
package com.torlarex.inside_cloud_hib.model;

public class MotionBlinds {

    //================================================================================
    // Variables
    //================================================================================
    private int idmotion_blinds_v3 = -1;
    private String motion_blinds_v3_nome = "";
    /**
     * modulo and config are created at construction, so getModulo and getConfig return a non-null
     * object unless a setter later stores null.
     */
    private Module modulo = new Module();
    /**
     * The device's ip is kept as a single int, -1 until set.
     */
    private int motion_blinds_v3_ip = -1;
    private MotionBlindsConfig config = new MotionBlindsConfig();
    private int motion_blinds_v3_fk_ambiente = -1;
    private int motion_blinds_v3_ordem = -1;
    /**
     * New records default to the curtains category and the motion-blinds charge type; both can be
     * replaced through their setters.
     */
    private CategoryType motion_blinds_v3_category = CategoryType.CATEGORY_CURTAINS;

    private ChargeType chargeType = ChargeType.CHARGE_MOTION_BLINDS;

    //================================================================================
    // Getters and Setters
    //================================================================================
    public int getIdmotion_blinds_v3() {
        return idmotion_blinds_v3;
    }

    public void setIdmotion_blinds_v3(int idmotion_blinds_v3) {
        this.idmotion_blinds_v3 = idmotion_blinds_v3;
    }

    public String getMotion_blinds_v3_nome() {
        return motion_blinds_v3_nome;
    }

    public void setMotion_blinds_v3_nome(String motion_blinds_v3_nome) {
        this.motion_blinds_v3_nome = motion_blinds_v3_nome;
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Stores the given Module reference as is, so the object built at construction is replaced
     * rather than filled in.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getMotion_blinds_v3_ip() {
        return motion_blinds_v3_ip;
    }

    public void setMotion_blinds_v3_ip(int motion_blinds_v3_ip) {
        this.motion_blinds_v3_ip = motion_blinds_v3_ip;
    }

    public MotionBlindsConfig getConfig() {
        return config;
    }

    public void setConfig(MotionBlindsConfig config) {
        this.config = config;
    }

    public int getMotion_blinds_v3_fk_ambiente() {
        return motion_blinds_v3_fk_ambiente;
    }

    public void setMotion_blinds_v3_fk_ambiente(int motion_blinds_v3_fk_ambiente) {
        this.motion_blinds_v3_fk_ambiente = motion_blinds_v3_fk_ambiente;
    }

    public int getMotion_blinds_v3_ordem() {
        return motion_blinds_v3_ordem;
    }

    public void setMotion_blinds_v3_ordem(int motion_blinds_v3_ordem) {
        this.motion_blinds_v3_ordem = motion_blinds_v3_ordem;
    }

    public CategoryType getMotion_blinds_v3_category() {
        return motion_blinds_v3_category;
    }

    public void setMotion_blinds_v3_category(CategoryType motion_blinds_v3_category) {
        this.motion_blinds_v3_category = motion_blinds_v3_category;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }
}
