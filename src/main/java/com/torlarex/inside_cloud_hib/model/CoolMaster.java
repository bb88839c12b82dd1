/*
 * Plain mutable record for one CoolMaster unit, covering its identity, its links to a module and
 * an environment, its network endpoint, ordering and classification; every setter stores its value
 * with no checks. Ints start at -1 and strings at empty, so a fresh instance holds no null in
 * them; category starts as CATEGORY_CLIMATE and charge type as CHARGE_COOL_MASTER.
 */
package com.torlarex.inside_cloud_hib.model;

public class CoolMaster {

    /**
     * -1 is only the starting value; no setter rejects -1 or any other int, so code reading these
     * fields cannot assume a set value differs from -1.
     */
    private int idcool_master = -1;
    private String cool_master_nome = "";
    private int cool_master_fk_modulo = -1;
    private int cool_master_fk_ambiente = -1;
    /**
     * Held as one int, not a dotted address; getCmdCoolMaster in CoolMasterScene likewise takes
     * the unit's ip as an int and writes it after a prefix and a dot.
     */
    private int cool_master_ip = -1;
    private int cool_master_port = -1;
    private String cool_master_id = "";
    private int cool_master_ordem = -1;
    private CategoryType cool_master_category = CategoryType.CATEGORY_CLIMATE;
    /**
     * Each instance gets its own new Module, so getModulo returns null only after setModulo(null);
     * setModulo stores the given reference as is.
     */
    private Module modulo = new Module();
    private ChargeType chargeType = ChargeType.CHARGE_COOL_MASTER;
    
    public CoolMaster() {
    }

    public int getIdcool_master() {
        return idcool_master;
    }

    public void setIdcool_master(int idcool_master) {
        this.idcool_master = idcool_master;
    }

    public String getCool_master_nome() {
        return cool_master_nome;
    }

    public void setCool_master_nome(String cool_master_nome) {
        this.cool_master_nome = cool_master_nome;
    }

    public int getCool_master_fk_modulo() {
        return cool_master_fk_modulo;
    }

    public void setCool_master_fk_modulo(int cool_master_fk_modulo) {
        this.cool_master_fk_modulo = cool_master_fk_modulo;
    }

    public int getCool_master_fk_ambiente() {
        return cool_master_fk_ambiente;
    }

    public void setCool_master_fk_ambiente(int cool_master_fk_ambiente) {
        this.cool_master_fk_ambiente = cool_master_fk_ambiente;
    }

    public int getCool_master_ip() {
        return cool_master_ip;
    }

    public void setCool_master_ip(int cool_master_ip) {
        this.cool_master_ip = cool_master_ip;
    }

    public int getCool_master_port() {
        return cool_master_port;
    }

    public void setCool_master_port(int cool_master_port) {
        this.cool_master_port = cool_master_port;
    }

    public String getCool_master_id() {
        return cool_master_id;
    }

    public void setCool_master_id(String cool_master_id) {
        this.cool_master_id = cool_master_id;
    }

    public int getCool_master_ordem() {
        return cool_master_ordem;
    }

    public void setCool_master_ordem(int cool_master_ordem) {
        this.cool_master_ordem = cool_master_ordem;
    }

    public CategoryType getCool_master_category() {
        return cool_master_category;
    }

    public void setCool_master_category(CategoryType cool_master_category) {
        this.cool_master_category = cool_master_category;
    }

    public Module getModulo() {
        return modulo;
    }

    public void setModulo(Module modulo) {
        this.modulo = modulo;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }
}
