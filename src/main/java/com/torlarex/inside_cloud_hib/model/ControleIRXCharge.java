/*
 * Holds one IR control row as mutable fields with plain getters and setters, and links it to a
 * Module, a ControleIRX object and a ChargeType tag. Every int field starts at -1, the name at an
 * empty string, the category at CATEGORY_LIGHT and the tag at CHARGE_IRX, so a freshly built
 * instance has no null fields. No setter checks or copies its argument, so callers must keep the
 * int keys consistent with the linked objects themselves.
 */
package com.torlarex.inside_cloud_hib.model;

import com.torlarex.inside_cloud_hib.entity.ControleIRX;

public class ControleIRXCharge {

    private int idcontrole_ir_v3 = -1;
    private String controle_ir_v3_nome = "";
    private int controle_ir_v3_fk_modulo = -1;
    private int controle_ir_v3_canal = -1;
    private int controle_ir_v3_fk_controle_irx = -1;
    private int controle_ir_v3_fk_ambiente = -1;
    private int controle_ir_v3_ordem = -1;
    private CategoryType controle_ir_v3_category = CategoryType.CATEGORY_LIGHT;

    /**
     * Both linked objects are built eagerly, so getModulo and getControle return a non-null object
     * unless a setter was given null.
     */
    private Module modulo = new Module();
    private ControleIRX controle = new ControleIRX();
    /**
     * Defaults to CHARGE_IRX and can be overwritten freely; the class reads it only in toString.
     */
    private ChargeType chargeType = ChargeType.CHARGE_IRX;

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public ControleIRX getControle() {
        return controle;
    }

    public void setControle(ControleIRX controle) {
        this.controle = controle;
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Stores the reference as given; the int controle_ir_v3_fk_modulo is a separate field and is
     * not updated here.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }



    public int getIdcontrole_ir_v3() {
        return idcontrole_ir_v3;
    }

    public void setIdcontrole_ir_v3(int idcontrole_ir_v3) {
        this.idcontrole_ir_v3 = idcontrole_ir_v3;
    }

    public String getControle_ir_v3_nome() {
        return controle_ir_v3_nome;
    }

    public void setControle_ir_v3_nome(String controle_ir_v3_nome) {
        this.controle_ir_v3_nome = controle_ir_v3_nome;
    }

    public int getControle_ir_v3_fk_modulo() {
        return controle_ir_v3_fk_modulo;
    }

    public void setControle_ir_v3_fk_modulo(int controle_ir_v3_fk_modulo) {
        this.controle_ir_v3_fk_modulo = controle_ir_v3_fk_modulo;
    }

    public int getControle_ir_v3_canal() {
        return controle_ir_v3_canal;
    }

    public void setControle_ir_v3_canal(int controle_ir_v3_canal) {
        this.controle_ir_v3_canal = controle_ir_v3_canal;
    }

    public int getControle_ir_v3_fk_controle_irx() {
        return controle_ir_v3_fk_controle_irx;
    }

    public void setControle_ir_v3_fk_controle_irx(int controle_ir_v3_fk_controle_irx) {
        this.controle_ir_v3_fk_controle_irx = controle_ir_v3_fk_controle_irx;
    }

    public int getControle_ir_v3_fk_ambiente() {
        return controle_ir_v3_fk_ambiente;
    }

    public void setControle_ir_v3_fk_ambiente(int controle_ir_v3_fk_ambiente) {
        this.controle_ir_v3_fk_ambiente = controle_ir_v3_fk_ambiente;
    }

    public int getControle_ir_v3_ordem() {
        return controle_ir_v3_ordem;
    }

    public void setControle_ir_v3_ordem(int controle_ir_v3_ordem) {
        this.controle_ir_v3_ordem = controle_ir_v3_ordem;
    }

    public CategoryType getControle_ir_v3_category() {
        return controle_ir_v3_category;
    }

    public void setControle_ir_v3_category(CategoryType controle_ir_v3_category) {
        this.controle_ir_v3_category = controle_ir_v3_category;
    }

    /**
     * Builds the text by string concatenation, so modulo, controle and the two enums are rendered
     * through their own toString, and any reference field set to null prints as the word null
     * instead of throwing.
     */
    @Override
    public String toString() {
        return "ControleIRXCharge{" +
                "idcontrole_ir_v3=" + idcontrole_ir_v3 +
                ", controle_ir_v3_nome=" + controle_ir_v3_nome +
                ", controle_ir_v3_fk_modulo=" + controle_ir_v3_fk_modulo +
                ", controle_ir_v3_canal=" + controle_ir_v3_canal +
                ", controle_ir_v3_fk_controle_irx=" + controle_ir_v3_fk_controle_irx +
                ", controle_ir_v3_fk_ambiente=" + controle_ir_v3_fk_ambiente +
                ", controle_ir_v3_ordem=" + controle_ir_v3_ordem +
                ", controle_ir_v3_category=" + controle_ir_v3_category +
                ", modulo=" + modulo +
                ", controle=" + controle +
                ", chargeType=" + chargeType +
                '}';
    }
}
