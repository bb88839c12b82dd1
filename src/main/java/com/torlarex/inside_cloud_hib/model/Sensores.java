/*
 * Mutable bean for one input record: besides the module reference, int ids and name, it carries a
 * SensoresConfig and an optional org.json JSONObject. Getters return fields and setters overwrite
 * them without checks; ints start at -1, the name as an empty string and the enum fields at fixed
 * constants.
 */
package com.torlarex.inside_cloud_hib.model;

import org.json.JSONObject;

public class Sensores {

	/**
	 * Created eagerly, so getModulo returns a non-null Module unless setModulo(null) is called; it
	 * is independent of sensores_input_v3_fk_modulo.
	 */
	private Module modulo=new Module();
	
	private ChargeType chargeType = ChargeType.CHARGE_SENSORES;
	
	/**
	 * Starts as PORTA, the constant with code 1; a value obtained from
	 * SensoresConfig.getConfigById with an unknown code is null, and setConfig stores that null as
	 * is.
	 */
	private SensoresConfig config = SensoresConfig.PORTA;

	/**
	 * Null until setActionConfig is called, so callers of getActionConfig must handle null.
	 */
	private JSONObject actionConfig = null;	

	private int idsensores_input_v3=-1;

	private String sensores_input_v3_nome="";

	private int sensores_input_v3_fk_modulo=-1;

	private int sensores_input_v3_input=-1;

	private CategoryType sensores_input_v3_category=CategoryType.CATEGORY_LIGHT;

	private int sensores_input_v3_fk_ambiente_v3=-1;

	private int sensores_input_v3_ordem=-1;

	public JSONObject getActionConfig() {
		return actionConfig;
	}

	/**
	 * Keeps the caller's JSONObject reference, so later changes the caller makes to that object
	 * are seen through getActionConfig.
	 */
	public void setActionConfig(JSONObject actionConfig) {
		this.actionConfig = actionConfig;
	}

	public SensoresConfig getConfig() {
		return config;
	}

	public void setConfig(SensoresConfig config) {
		this.config = config;
	}

	public ChargeType getChargeType() {
		return chargeType;
	}

	public void setChargeType(ChargeType chargeType) {
		this.chargeType = chargeType;
	}

	public Module getModulo() {
		return modulo;
	}

	public void setModulo(Module modulo) {
		this.modulo = modulo;
	}

	public int getIdsensores_input_v3() {
		return idsensores_input_v3;
	}

	public void setIdsensores_input_v3(int idsensores_input_v3) {
		this.idsensores_input_v3 = idsensores_input_v3;
	}

	public String getSensores_input_v3_nome() {
		return sensores_input_v3_nome;
	}

	public void setSensores_input_v3_nome(String sensores_input_v3_nome) {
		this.sensores_input_v3_nome = sensores_input_v3_nome;
	}

	public int getSensores_input_v3_fk_modulo() {
		return sensores_input_v3_fk_modulo;
	}

	public void setSensores_input_v3_fk_modulo(int sensores_input_v3_fk_modulo) {
		this.sensores_input_v3_fk_modulo = sensores_input_v3_fk_modulo;
	}

	public int getSensores_input_v3_input() {
		return sensores_input_v3_input;
	}

	public void setSensores_input_v3_input(int sensores_input_v3_input) {
		this.sensores_input_v3_input = sensores_input_v3_input;
	}

	public CategoryType getSensores_input_v3_category() {
		return sensores_input_v3_category;
	}

	public void setSensores_input_v3_category(CategoryType sensores_input_v3_category) {
		this.sensores_input_v3_category = sensores_input_v3_category;
	}

	public int getSensores_input_v3_fk_ambiente_v3() {
		return sensores_input_v3_fk_ambiente_v3;
	}

	public void setSensores_input_v3_fk_ambiente_v3(int sensores_input_v3_fk_ambiente_v3) {
		this.sensores_input_v3_fk_ambiente_v3 = sensores_input_v3_fk_ambiente_v3;
	}

	public int getSensores_input_v3_ordem() {
		return sensores_input_v3_ordem;
	}

	public void setSensores_input_v3_ordem(int sensores_input_v3_ordem) {
		this.sensores_input_v3_ordem = sensores_input_v3_ordem;
	}

}
