package com.torlarex.inside_cloud_hib.model;

/**
 * Plain bean. Integer keys default to -1 as "not set", and the name defaults to "" rather than
 * null.
 */
public class DimmerAC {

    //campos
    private int iddimmer_ac_v3 = -1;
    private String dimmer_ac_v3_nome = "";
    private int dimmer_ac_v3_fk_modulo = -1; //modulo
    private int dimmer_ac_v3_canal = -1;
    private int dimmer_ac_v3_tipo_botao = -1;
    /**
     * Defaults span 0 to 100. Nothing here enforces that minimo is at most maximo, or any range at
     * all.
     */
    private int dimmer_ac_v3_minimo = 0;
    private int dimmer_ac_v3_maximo = 100;
    private int dimmer_ac_v3_fk_ambiente_v3 = -1;
    private int dimmer_ac_v3_ordem = -1;
    /**
     * New dimmers start in the light category unless it is changed.
     */
    private CategoryType dimmer_ac_v3_category = CategoryType.CATEGORY_LIGHT; //categoria relacionada a carga
    //modulo
    private Module modulo = new Module();
    /**
     * Defaults to CHARGE_DIMMER_AC. getModulo is non-null by default, because the field starts as
     * new Module().
     */
    private ChargeType chargeType = ChargeType.CHARGE_DIMMER_AC;

    //FUNCOES
    /**
     * @return the chargeType
     */
    public ChargeType getChargeType() {
        return chargeType;
    }

    /**
     * @param chargeType the chargeType to set
     */
    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * @return the modulo
     */
    public Module getModulo() {
        return modulo;
    }

    /**
     * @param modulo the modulo to set
     */
    public void setModulo(Module modulo) {
        // This does not update dimmer_ac_v3_fk_modulo. The object and the key are kept
        // independently.
        this.modulo = modulo;
    }

    /**
     * @return the iddimmer_ac_v3
     */
    public int getIddimmer_ac_v3() {
        return iddimmer_ac_v3;
    }

    /**
     * @param iddimmer_ac_v3 the iddimmer_ac_v3 to set
     */
    public void setIddimmer_ac_v3(int iddimmer_ac_v3) {
        this.iddimmer_ac_v3 = iddimmer_ac_v3;
    }

    /**
     * @return the dimmer_ac_v3_nome
     */
    public String getDimmer_ac_v3_nome() {
        return dimmer_ac_v3_nome;
    }

    /**
     * @param dimmer_ac_v3_nome the dimmer_ac_v3_nome to set
     */
    public void setDimmer_ac_v3_nome(String dimmer_ac_v3_nome) {
        this.dimmer_ac_v3_nome = dimmer_ac_v3_nome;
    }

    /**
     * @return the dimmer_ac_v3_fk_modulo
     */
    public int getDimmer_ac_v3_fk_modulo() {
        return dimmer_ac_v3_fk_modulo;
    }

    /**
     * @param dimmer_ac_v3_fk_modulo the dimmer_ac_v3_fk_modulo to set
     */
    public void setDimmer_ac_v3_fk_modulo(int dimmer_ac_v3_fk_modulo) {
        this.dimmer_ac_v3_fk_modulo = dimmer_ac_v3_fk_modulo;
    }

    /**
     * @return the dimmer_ac_v3_canal
     */
    public int getDimmer_ac_v3_canal() {
        return dimmer_ac_v3_canal;
    }

    /**
     * @param dimmer_ac_v3_canal the dimmer_ac_v3_canal to set
     */
    public void setDimmer_ac_v3_canal(int dimmer_ac_v3_canal) {
        this.dimmer_ac_v3_canal = dimmer_ac_v3_canal;
    }

    /**
     * @return the dimmer_ac_v3_tipo_botao
     */
    public int getDimmer_ac_v3_tipo_botao() {
        return dimmer_ac_v3_tipo_botao;
    }

    /**
     * @param dimmer_ac_v3_tipo_botao the dimmer_ac_v3_tipo_botao to set
     */
    public void setDimmer_ac_v3_tipo_botao(int dimmer_ac_v3_tipo_botao) {
        this.dimmer_ac_v3_tipo_botao = dimmer_ac_v3_tipo_botao;
    }

    /**
     * @return the dimmer_ac_v3_minimo
     */
    public int getDimmer_ac_v3_minimo() {
        return dimmer_ac_v3_minimo;
    }

    /**
     * @param dimmer_ac_v3_minimo the dimmer_ac_v3_minimo to set
     */
    public void setDimmer_ac_v3_minimo(int dimmer_ac_v3_minimo) {
        this.dimmer_ac_v3_minimo = dimmer_ac_v3_minimo;
    }

    /**
     * @return the dimmer_ac_v3_maximo
     */
    public int getDimmer_ac_v3_maximo() {
        return dimmer_ac_v3_maximo;
    }

    /**
     * @param dimmer_ac_v3_maximo the dimmer_ac_v3_maximo to set
     */
    public void setDimmer_ac_v3_maximo(int dimmer_ac_v3_maximo) {
        this.dimmer_ac_v3_maximo = dimmer_ac_v3_maximo;
    }

    /**
     * @return the dimmer_ac_v3_fk_ambiente_v3
     */
    public int getDimmer_ac_v3_fk_ambiente_v3() {
        return dimmer_ac_v3_fk_ambiente_v3;
    }

    /**
     * @param dimmer_ac_v3_fk_ambiente_v3 the dimmer_ac_v3_fk_ambiente_v3 to
     * set
     */
    public void setDimmer_ac_v3_fk_ambiente_v3(int dimmer_ac_v3_fk_ambiente_v3) {
        this.dimmer_ac_v3_fk_ambiente_v3 = dimmer_ac_v3_fk_ambiente_v3;
    }

    /**
     * @return the dimmer_ac_v3_ordem
     */
    public int getDimmer_ac_v3_ordem() {
        return dimmer_ac_v3_ordem;
    }

    /**
     * @param dimmer_ac_v3_ordem the dimmer_ac_v3_ordem to set
     */
    public void setDimmer_ac_v3_ordem(int dimmer_ac_v3_ordem) {
        this.dimmer_ac_v3_ordem = dimmer_ac_v3_ordem;
    }

    /**
     * @return the dimmer_ac_v3_category
     */
    public CategoryType getDimmer_ac_v3_category() {
        return dimmer_ac_v3_category;
    }

    /**
     * @param dimmer_ac_v3_category the dimmer_ac_v3_category to set
     */
    public void setDimmer_ac_v3_category(CategoryType dimmer_ac_v3_category) {
        this.dimmer_ac_v3_category = dimmer_ac_v3_category;
    }

}
