/*
 * Mutable holder for one module's record, whose getters and setters read and replace each field
 * without checks. Every field starts at a sentinel so an unfilled object can be recognised: -1 for
 * the integer keys and ip, null for mac and token, an empty string for nome and mqtt, and
 * ModuleType.NONE for tipo.
 */
package com.torlarex.inside_cloud_hib.model;

public class Modulo {

    //================================================================================
    // Variables
    //================================================================================
    private int idModulo = -1;
    /**
     * mac and token default to null rather than an empty string, so a caller that dereferences the
     * result of getMac or getToken before the setter has run gets a NullPointerException.
     */
    private String mac = null;
    private String token = null;
    private String nome = "";
    private ModuleType tipo = ModuleType.NONE;
    private String mqtt = "";
    /**
     * ip is held as a single int, with -1 meaning it has not been set.
     */
    private int ip = -1;
    private int fkProjeto = -1;
    private int idDatabase = -1;

    //================================================================================
    // Getters and Setters
    //================================================================================
    public String getNome() {
        return nome;
    }

    /**
     * Setters store the value as given, so passing null here replaces the empty-string default
     * with null.
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    public ModuleType getTipo() {
        return tipo;
    }

    public void setTipo(ModuleType tipo) {
        this.tipo = tipo;
    }

    public String getMqtt() {
        return mqtt;
    }

    public void setMqtt(String mqtt) {
        this.mqtt = mqtt;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public int getFkProjeto() {
        return fkProjeto;
    }

    public void setFkProjeto(int fkProjeto) {
        this.fkProjeto = fkProjeto;
    }

    public int getIdDatabase() {
        return idDatabase;
    }

    public void setIdDatabase(int idDatabase) {
        this.idDatabase = idDatabase;
    }

    public int getIdModulo() {
        return idModulo;
    }

    public void setIdModulo(int idModulo) {
        this.idModulo = idModulo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
