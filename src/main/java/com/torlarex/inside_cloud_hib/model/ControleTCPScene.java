/*
 * Carries one scene entry for a TCP control: five int fields plus the string
 * cena_v3_cmd_cont_tcp_funcao, each with a plain getter and setter. The ints start at -1, except
 * cena_v3_cmd_cont_tcp_intervalo, which starts at 450, and the string starts empty rather than
 * null.
 */
package com.torlarex.inside_cloud_hib.model;

public class ControleTCPScene {
    private int idcena_v3_cmd_cont_tcp = -1;
    private int cena_v3_cmd_cont_tcp_fk_cena = -1;
    private int cena_v3_cmd_cont_tcp_fk_controle = -1;
    /**
     * The setter stores whatever string it receives, so after setCena_v3_cmd_cont_tcp_funcao(null)
     * the getter returns null.
     */
    private String cena_v3_cmd_cont_tcp_funcao = "";
    /**
     * Uses the same 450 default as the interval fields of the IR and RFX scene classes; any int is
     * accepted.
     */
    private int cena_v3_cmd_cont_tcp_intervalo = 450;
    private int cena_v3_cmd_cont_tcp_ordem = -1;

    public int getIdcena_v3_cmd_cont_tcp() {
        return idcena_v3_cmd_cont_tcp;
    }

    public void setIdcena_v3_cmd_cont_tcp(int idcena_v3_cmd_cont_tcp) {
        this.idcena_v3_cmd_cont_tcp = idcena_v3_cmd_cont_tcp;
    }

    public int getCena_v3_cmd_cont_tcp_fk_cena() {
        return cena_v3_cmd_cont_tcp_fk_cena;
    }

    public void setCena_v3_cmd_cont_tcp_fk_cena(int cena_v3_cmd_cont_tcp_fk_cena) {
        this.cena_v3_cmd_cont_tcp_fk_cena = cena_v3_cmd_cont_tcp_fk_cena;
    }

    public int getCena_v3_cmd_cont_tcp_fk_controle() {
        return cena_v3_cmd_cont_tcp_fk_controle;
    }

    public void setCena_v3_cmd_cont_tcp_fk_controle(int cena_v3_cmd_cont_tcp_fk_controle) {
        this.cena_v3_cmd_cont_tcp_fk_controle = cena_v3_cmd_cont_tcp_fk_controle;
    }

    public String getCena_v3_cmd_cont_tcp_funcao() {
        return cena_v3_cmd_cont_tcp_funcao;
    }

    public void setCena_v3_cmd_cont_tcp_funcao(String cena_v3_cmd_cont_tcp_funcao) {
        this.cena_v3_cmd_cont_tcp_funcao = cena_v3_cmd_cont_tcp_funcao;
    }

    public int getCena_v3_cmd_cont_tcp_intervalo() {
        return cena_v3_cmd_cont_tcp_intervalo;
    }

    public void setCena_v3_cmd_cont_tcp_intervalo(int cena_v3_cmd_cont_tcp_intervalo) {
        this.cena_v3_cmd_cont_tcp_intervalo = cena_v3_cmd_cont_tcp_intervalo;
    }

    public int getCena_v3_cmd_cont_tcp_ordem() {
        return cena_v3_cmd_cont_tcp_ordem;
    }

    public void setCena_v3_cmd_cont_tcp_ordem(int cena_v3_cmd_cont_tcp_ordem) {
        this.cena_v3_cmd_cont_tcp_ordem = cena_v3_cmd_cont_tcp_ordem;
    }
}
