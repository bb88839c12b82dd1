/*
 * Holds one cortina_hunter_douglas_v3 record as a mutable bean. The no-argument constructor sets
 * every int to -1, the name to an empty string, the category to CATEGORY_CURTAINS and the charge
 * type to CHARGE_HUB, and puts a new Module into modulo. Each getter and setter reads or writes
 * one field with no checks. Nothing here links the int keys to the held objects, so
 * cortina_hunter_douglas_v3_fk_modulo and modulo.getId() can differ until a caller sets both.
 */
package com.torlarex.inside_cloud_hib.model;

public class HunterDouglasV3 {

    /**
     * -1 marks a value not yet set for every int field in this class, so code reading these fields
     * should treat -1 as unset rather than as a real key.
     */
    private int idcortina_hunter_douglas_v3;
    private String cortina_hunter_douglas_v3_nome;
    /**
     * Kept as an int, not as a dotted address string, and it starts at -1 like the keys below.
     */
    private int cortina_hunter_douglas_v3_ip_hub;
    private int cortina_hunter_douglas_v3_fk_ambiente_v3;
    private int cortina_hunter_douglas_v3_fk_modulo;
    /**
     * Each of the three cena fields holds its own scene number and each starts at -1, so a curtain
     * with only some of them set still carries -1 in the rest.
     */
    private int cortina_hunter_douglas_v3_cena_abrir;
    private int cortina_hunter_douglas_v3_cena_parar;
    private int cortina_hunter_douglas_v3_cena_fechar;
    private int cortina_hunter_douglas_v3_geracao;
    private int cortina_hunter_douglas_v3_ordem;
    private CategoryType cortina_hunter_douglas_v3_category;
    private Module modulo;
    private ChargeType type;

    public HunterDouglasV3(){
        this.idcortina_hunter_douglas_v3 = -1;
        this.cortina_hunter_douglas_v3_nome = "";
        this.cortina_hunter_douglas_v3_ip_hub = -1;
        this.cortina_hunter_douglas_v3_fk_ambiente_v3 = -1;
        this.cortina_hunter_douglas_v3_fk_modulo = -1;
        this.cortina_hunter_douglas_v3_cena_abrir = -1;
        this.cortina_hunter_douglas_v3_cena_parar = -1;
        this.cortina_hunter_douglas_v3_cena_fechar = -1;
        this.cortina_hunter_douglas_v3_geracao = -1;
        this.cortina_hunter_douglas_v3_ordem = -1;
        this.cortina_hunter_douglas_v3_category = CategoryType.CATEGORY_CURTAINS;
        // A new Module in turn builds a User and a MetadataProjetov3, which builds two more Users,
        // so each curtain created this way owns its own small object graph instead of sharing one.
        this.modulo = new Module();
        this.type = ChargeType.CHARGE_HUB;
    }

    public ChargeType getType() {
        return type;
    }

    public void setType(ChargeType type) {
        this.type = type;
    }

    public Module getModulo() {
        return modulo;
    }

    /**
     * Stores the reference it is given, null included, so later edits made through any other
     * holder of the same Module show up here too.
     */
    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public int getIdcortina_hunter_douglas_v3() {
        return idcortina_hunter_douglas_v3;
    }

    public void setIdcortina_hunter_douglas_v3(int idcortina_hunter_douglas_v3) {
        this.idcortina_hunter_douglas_v3 = idcortina_hunter_douglas_v3;
    }

    public String getCortina_hunter_douglas_v3_nome() {
        return cortina_hunter_douglas_v3_nome;
    }

    public void setCortina_hunter_douglas_v3_nome(String cortina_hunter_douglas_v3_nome) {
        this.cortina_hunter_douglas_v3_nome = cortina_hunter_douglas_v3_nome;
    }

    public int getCortina_hunter_douglas_v3_ip_hub() {
        return cortina_hunter_douglas_v3_ip_hub;
    }

    public void setCortina_hunter_douglas_v3_ip_hub(int cortina_hunter_douglas_v3_ip_hub) {
        this.cortina_hunter_douglas_v3_ip_hub = cortina_hunter_douglas_v3_ip_hub;
    }

    public int getCortina_hunter_douglas_v3_fk_ambiente_v3() {
        return cortina_hunter_douglas_v3_fk_ambiente_v3;
    }

    public void setCortina_hunter_douglas_v3_fk_ambiente_v3(int cortina_hunter_douglas_v3_fk_ambiente_v3) {
        this.cortina_hunter_douglas_v3_fk_ambiente_v3 = cortina_hunter_douglas_v3_fk_ambiente_v3;
    }

    public int getCortina_hunter_douglas_v3_fk_modulo() {
        return cortina_hunter_douglas_v3_fk_modulo;
    }

    public void setCortina_hunter_douglas_v3_fk_modulo(int cortina_hunter_douglas_v3_fk_modulo) {
        this.cortina_hunter_douglas_v3_fk_modulo = cortina_hunter_douglas_v3_fk_modulo;
    }

    public int getCortina_hunter_douglas_v3_cena_abrir() {
        return cortina_hunter_douglas_v3_cena_abrir;
    }

    public void setCortina_hunter_douglas_v3_cena_abrir(int cortina_hunter_douglas_v3_cena_abrir) {
        this.cortina_hunter_douglas_v3_cena_abrir = cortina_hunter_douglas_v3_cena_abrir;
    }

    public int getCortina_hunter_douglas_v3_cena_parar() {
        return cortina_hunter_douglas_v3_cena_parar;
    }

    public void setCortina_hunter_douglas_v3_cena_parar(int cortina_hunter_douglas_v3_cena_parar) {
        this.cortina_hunter_douglas_v3_cena_parar = cortina_hunter_douglas_v3_cena_parar;
    }

    public int getCortina_hunter_douglas_v3_cena_fechar() {
        return cortina_hunter_douglas_v3_cena_fechar;
    }

    public void setCortina_hunter_douglas_v3_cena_fechar(int cortina_hunter_douglas_v3_cena_fechar) {
        this.cortina_hunter_douglas_v3_cena_fechar = cortina_hunter_douglas_v3_cena_fechar;
    }

    public int getCortina_hunter_douglas_v3_geracao() {
        return cortina_hunter_douglas_v3_geracao;
    }

    public void setCortina_hunter_douglas_v3_geracao(int cortina_hunter_douglas_v3_geracao) {
        this.cortina_hunter_douglas_v3_geracao = cortina_hunter_douglas_v3_geracao;
    }

    public int getCortina_hunter_douglas_v3_ordem() {
        return cortina_hunter_douglas_v3_ordem;
    }

    public void setCortina_hunter_douglas_v3_ordem(int cortina_hunter_douglas_v3_ordem) {
        this.cortina_hunter_douglas_v3_ordem = cortina_hunter_douglas_v3_ordem;
    }

    public CategoryType getCortina_hunter_douglas_v3_category() {
        return cortina_hunter_douglas_v3_category;
    }

    /**
     * There is no null check, so a null category is kept and later returned by the getter.
     */
    public void setCortina_hunter_douglas_v3_category(CategoryType cortina_hunter_douglas_v3_category) {
        this.cortina_hunter_douglas_v3_category = cortina_hunter_douglas_v3_category;
    }
}
