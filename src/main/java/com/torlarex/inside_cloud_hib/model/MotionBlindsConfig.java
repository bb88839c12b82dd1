/*
 * Mutable settings record for a motion-blinds device, holding its credential and identity strings
 * plus integer keys, each read and replaced through an unchecked getter and setter. MotionBlinds
 * creates one eagerly, so the defaults here are what that record exposes until something fills
 * them in.
 */
package com.torlarex.inside_cloud_hib.model;

public class MotionBlindsConfig {

    //================================================================================
    // Variables
    //================================================================================
    private int idmotion_blinds_config = -1;
    /**
     * The access token alone among the strings defaults to null, so it is the only one that needs
     * a null check before a method such as equals or length is called on it.
     */
    private String motion_blinds_config_access_token = null;
    /**
     * The type, mac, name and description strings start empty, so reading them before they are set
     * never yields null.
     */
    private String motion_blinds_config_type = "";
    private String motion_blinds_config_mac = "";
    private String motion_blinds_config_nome = "";
    private String motion_blinds_config_descricao = "";
    private int motion_blinds_config_fk_integrador = -11;

    //================================================================================
    // Getters and Setters
    //================================================================================
    public int getIdmotion_blinds_config() {
        return idmotion_blinds_config;
    }

    public void setIdmotion_blinds_config(int idmotion_blinds_config) {
        this.idmotion_blinds_config = idmotion_blinds_config;
    }

    public String getMotion_blinds_config_access_token() {
        return motion_blinds_config_access_token;
    }

    /**
     * Accepts null, which puts the token back into its unset state.
     */
    public void setMotion_blinds_config_access_token(String motion_blinds_config_access_token) {
        this.motion_blinds_config_access_token = motion_blinds_config_access_token;
    }

    public String getMotion_blinds_config_type() {
        return motion_blinds_config_type;
    }

    public void setMotion_blinds_config_type(String motion_blinds_config_type) {
        this.motion_blinds_config_type = motion_blinds_config_type;
    }

    public String getMotion_blinds_config_mac() {
        return motion_blinds_config_mac;
    }

    public void setMotion_blinds_config_mac(String motion_blinds_config_mac) {
        this.motion_blinds_config_mac = motion_blinds_config_mac;
    }

    public String getMotion_blinds_config_nome() {
        return motion_blinds_config_nome;
    }

    public void setMotion_blinds_config_nome(String motion_blinds_config_nome) {
        this.motion_blinds_config_nome = motion_blinds_config_nome;
    }

    public String getMotion_blinds_config_descricao() {
        return motion_blinds_config_descricao;
    }

    public void setMotion_blinds_config_descricao(String motion_blinds_config_descricao) {
        this.motion_blinds_config_descricao = motion_blinds_config_descricao;
    }

    public int getMotion_blinds_config_fk_integrador() {
        return motion_blinds_config_fk_integrador;
    }

    public void setMotion_blinds_config_fk_integrador(int motion_blinds_config_fk_integrador) {
        this.motion_blinds_config_fk_integrador = motion_blinds_config_fk_integrador;
    }
}
