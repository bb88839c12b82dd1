/*
 * Mutable data holder with the same shape as OnoffScene: six fields, each behind an unchecked
 * getter and setter pair. It differs from OnoffScene in that funcao is an int and the scene key
 * field is named fk_cena.
 */
package com.torlarex.inside_cloud_hib.model;

public class PulseScene {
    private int idcena_v3_cmd_pulse;
    private int cena_v3_cmd_pulse_fk_cena;
    private int cena_v3_cmd_pulse_fk_onoff;
    /**
     * funcao is an int here, while OnoffScene stores a field of the same name as a String, so
     * moving values between the two classes needs a conversion.
     */
    private int cena_v3_cmd_pulse_funcao;
    private int cena_v3_cmd_pulse_intervalo;
    private int cena_v3_cmd_pulse_ordem;

    /**
     * Every field except intervalo starts at -1, funcao included; intervalo starts at 450, as in
     * OnoffScene.
     */
    public PulseScene () {
        idcena_v3_cmd_pulse				= -1;
        cena_v3_cmd_pulse_fk_cena		= -1;
        cena_v3_cmd_pulse_fk_onoff		= -1;
        cena_v3_cmd_pulse_funcao		= -1;
        cena_v3_cmd_pulse_intervalo		= 450;
        cena_v3_cmd_pulse_ordem			= -1;
    }

    public int getIdcena_v3_cmd_pulse() {
        return idcena_v3_cmd_pulse;
    }

    public void setIdcena_v3_cmd_pulse(int idcena_v3_cmd_pulse) {
        this.idcena_v3_cmd_pulse = idcena_v3_cmd_pulse;
    }

    public int getCena_v3_cmd_pulse_fk_cena() {
        return cena_v3_cmd_pulse_fk_cena;
    }

    public void setCena_v3_cmd_pulse_fk_cena(int cena_v3_cmd_pulse_fk_cena) {
        this.cena_v3_cmd_pulse_fk_cena = cena_v3_cmd_pulse_fk_cena;
    }

    public int getCena_v3_cmd_pulse_fk_onoff() {
        return cena_v3_cmd_pulse_fk_onoff;
    }

    public void setCena_v3_cmd_pulse_fk_onoff(int cena_v3_cmd_pulse_fk_onoff) {
        this.cena_v3_cmd_pulse_fk_onoff = cena_v3_cmd_pulse_fk_onoff;
    }

    public int getCena_v3_cmd_pulse_funcao() {
        return cena_v3_cmd_pulse_funcao;
    }

    public void setCena_v3_cmd_pulse_funcao(int cena_v3_cmd_pulse_funcao) {
        this.cena_v3_cmd_pulse_funcao = cena_v3_cmd_pulse_funcao;
    }

    public int getCena_v3_cmd_pulse_intervalo() {
        return cena_v3_cmd_pulse_intervalo;
    }

    public void setCena_v3_cmd_pulse_intervalo(int cena_v3_cmd_pulse_intervalo) {
        this.cena_v3_cmd_pulse_intervalo = cena_v3_cmd_pulse_intervalo;
    }

    public int getCena_v3_cmd_pulse_ordem() {
        return cena_v3_cmd_pulse_ordem;
    }

    public void setCena_v3_cmd_pulse_ordem(int cena_v3_cmd_pulse_ordem) {
        this.cena_v3_cmd_pulse_ordem = cena_v3_cmd_pulse_ordem;
    }
}
