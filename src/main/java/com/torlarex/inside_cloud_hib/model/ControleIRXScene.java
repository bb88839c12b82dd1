/*
 * Carries one scene entry for an IR control as six int fields with getters, setters and a
 * toString, and holds no links to other objects. Five fields start at -1, while
 * cena_v3_cmd_cont_ir_intervalo starts at 450, so an instance built without any setter calls
 * already carries that interval.
 */
package com.torlarex.inside_cloud_hib.model;

public class ControleIRXScene {

    private int idcena_v3_cmd_cont_ir = -1;
    private int cena_v3_cmd_cont_ir_fk_cena = -1;
    private int cena_v3_cmd_cont_ir_fk_controle = -1;
    /**
     * This is the only default that is not -1, and the setter accepts any int, including zero or
     * negative values, without checks.
     */
    private int cena_v3_cmd_cont_ir_intervalo = 450;
    private int cena_v3_cmd_cont_ir_ordem = -1;
    /**
     * Declared last but given the first getter and setter pair; toString still lists it last,
     * after cena_v3_cmd_cont_ir_ordem.
     */
    private int cena_v3_cmd_cont_ir_fk_codigo_irx_v3 = -1;

    public int getCena_v3_cmd_cont_ir_fk_codigo_irx_v3() {
        return cena_v3_cmd_cont_ir_fk_codigo_irx_v3;
    }

    public void setCena_v3_cmd_cont_ir_fk_codigo_irx_v3(int cena_v3_cmd_cont_ir_fk_codigo_irx_v3) {
        this.cena_v3_cmd_cont_ir_fk_codigo_irx_v3 = cena_v3_cmd_cont_ir_fk_codigo_irx_v3;
    }

    public int getIdcena_v3_cmd_cont_ir() {
        return idcena_v3_cmd_cont_ir;
    }

    public void setIdcena_v3_cmd_cont_ir(int idcena_v3_cmd_cont_ir) {
        this.idcena_v3_cmd_cont_ir = idcena_v3_cmd_cont_ir;
    }

    public int getCena_v3_cmd_cont_ir_fk_cena() {
        return cena_v3_cmd_cont_ir_fk_cena;
    }

    public void setCena_v3_cmd_cont_ir_fk_cena(int cena_v3_cmd_cont_ir_fk_cena) {
        this.cena_v3_cmd_cont_ir_fk_cena = cena_v3_cmd_cont_ir_fk_cena;
    }

    public int getCena_v3_cmd_cont_ir_fk_controle() {
        return cena_v3_cmd_cont_ir_fk_controle;
    }

    public void setCena_v3_cmd_cont_ir_fk_controle(int cena_v3_cmd_cont_ir_fk_controle) {
        this.cena_v3_cmd_cont_ir_fk_controle = cena_v3_cmd_cont_ir_fk_controle;
    }

    public int getCena_v3_cmd_cont_ir_intervalo() {
        return cena_v3_cmd_cont_ir_intervalo;
    }

    public void setCena_v3_cmd_cont_ir_intervalo(int cena_v3_cmd_cont_ir_intervalo) {
        this.cena_v3_cmd_cont_ir_intervalo = cena_v3_cmd_cont_ir_intervalo;
    }

    public int getCena_v3_cmd_cont_ir_ordem() {
        return cena_v3_cmd_cont_ir_ordem;
    }

    public void setCena_v3_cmd_cont_ir_ordem(int cena_v3_cmd_cont_ir_ordem) {
        this.cena_v3_cmd_cont_ir_ordem = cena_v3_cmd_cont_ir_ordem;
    }

    /**
     * Prints the fields in declaration order under their raw names, so a value still at its
     * default shows as -1, or as 450 for the interval.
     */
    @Override
    public String toString() {
        return "ControleIRXScene{" +
                "idcena_v3_cmd_cont_ir=" + idcena_v3_cmd_cont_ir +
                ", cena_v3_cmd_cont_ir_fk_cena=" + cena_v3_cmd_cont_ir_fk_cena +
                ", cena_v3_cmd_cont_ir_fk_controle=" + cena_v3_cmd_cont_ir_fk_controle +
                ", cena_v3_cmd_cont_ir_intervalo=" + cena_v3_cmd_cont_ir_intervalo +
                ", cena_v3_cmd_cont_ir_ordem=" + cena_v3_cmd_cont_ir_ordem +
                ", cena_v3_cmd_cont_ir_fk_codigo_irx_v3=" + cena_v3_cmd_cont_ir_fk_codigo_irx_v3 +
                '}';
    }
}
