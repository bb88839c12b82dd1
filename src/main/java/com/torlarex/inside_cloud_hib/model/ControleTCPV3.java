/*
 * Holds one TCP control row as mutable fields and links it to a Module, a ControleTCP and a
 * ChargeType tag, in the same shape as the IR and RFX holder classes. Every int starts at -1, the
 * name at an empty string, the category at CATEGORY_MULTIMIDIA and the tag at CHARGE_TCP. Setters
 * store references and values without checks, and nothing ties the int keys to the linked objects.
 */
package com.torlarex.inside_cloud_hib.model;

public class ControleTCPV3 {

	private int idcontrole_tcp_v3 = -1;
	private String controle_tcp_v3_nome = "";
	private int controle_tcp_v3_fk_modulo = -1;
	/**
	 * The address and port fields are both plain ints with -1 defaults, and their setters do no
	 * range checks.
	 */
	private int controle_tcp_v3_ip_tcp = -1;
	private int controle_tcp_v3_porta_tcp = -1;
	private int controle_tcp_v3_fk_controle_tcp = -1;
	private int controle_tcp_v3_fk_ambiente_v3 = -1;
	private int controle_tcp_v3_ordem = -1;
	/**
	 * Among these holder classes, this is the only category default that is not CATEGORY_LIGHT.
	 */
	private CategoryType controle_tcp_v3_category = CategoryType.CATEGORY_MULTIMIDIA;

	// Outras classes
	private Module modulo = new Module();
	/**
	 * Built eagerly, so getControle returns a non-null ControleTCP whose own fields stay at their
	 * defaults until set. controle_tcp_v3_fk_controle_tcp is kept separately and is not read from
	 * this object.
	 */
	private ControleTCP controle = new ControleTCP();
	private ChargeType chargeType = ChargeType.CHARGE_TCP;

	public ChargeType getChargeType() {
		return chargeType;
	}

	public void setChargeType(ChargeType chargeType) {
		this.chargeType = chargeType;
	}

	public ControleTCP getControle() {
		return controle;
	}

	public void setControle(ControleTCP controle) {
		this.controle = controle;
	}

	public Module getModulo() {
		return modulo;
	}

	public void setModulo(Module modulo) {
		this.modulo = modulo;
	}

	public int getIdcontrole_tcp_v3() {
		return idcontrole_tcp_v3;
	}

	public void setIdcontrole_tcp_v3(int idcontrole_tcp_v3) {
		this.idcontrole_tcp_v3 = idcontrole_tcp_v3;
	}

	public String getControle_tcp_v3_nome() {
		return controle_tcp_v3_nome;
	}

	public void setControle_tcp_v3_nome(String controle_tcp_v3_nome) {
		this.controle_tcp_v3_nome = controle_tcp_v3_nome;
	}

	public int getControle_tcp_v3_fk_modulo() {
		return controle_tcp_v3_fk_modulo;
	}

	public void setControle_tcp_v3_fk_modulo(int controle_tcp_v3_fk_modulo) {
		this.controle_tcp_v3_fk_modulo = controle_tcp_v3_fk_modulo;
	}

	public int getControle_tcp_v3_ip_tcp() {
		return controle_tcp_v3_ip_tcp;
	}

	public void setControle_tcp_v3_ip_tcp(int controle_tcp_v3_ip_tcp) {
		this.controle_tcp_v3_ip_tcp = controle_tcp_v3_ip_tcp;
	}

	public int getControle_tcp_v3_porta_tcp() {
		return controle_tcp_v3_porta_tcp;
	}

	public void setControle_tcp_v3_porta_tcp(int controle_tcp_v3_porta_tcp) {
		this.controle_tcp_v3_porta_tcp = controle_tcp_v3_porta_tcp;
	}

	public int getControle_tcp_v3_fk_controle_tcp() {
		return controle_tcp_v3_fk_controle_tcp;
	}

	public void setControle_tcp_v3_fk_controle_tcp(int controle_tcp_v3_fk_controle_tcp) {
		this.controle_tcp_v3_fk_controle_tcp = controle_tcp_v3_fk_controle_tcp;
	}

	public int getControle_tcp_v3_fk_ambiente_v3() {
		return controle_tcp_v3_fk_ambiente_v3;
	}

	public void setControle_tcp_v3_fk_ambiente_v3(int controle_tcp_v3_fk_ambiente_v3) {
		this.controle_tcp_v3_fk_ambiente_v3 = controle_tcp_v3_fk_ambiente_v3;
	}

	public int getControle_tcp_v3_ordem() {
		return controle_tcp_v3_ordem;
	}

	public void setControle_tcp_v3_ordem(int controle_tcp_v3_ordem) {
		this.controle_tcp_v3_ordem = controle_tcp_v3_ordem;
	}

	public CategoryType getControle_tcp_v3_category() {
		return controle_tcp_v3_category;
	}

	public void setControle_tcp_v3_category(CategoryType controle_tcp_v3_category) {
		this.controle_tcp_v3_category = controle_tcp_v3_category;
	}

}
