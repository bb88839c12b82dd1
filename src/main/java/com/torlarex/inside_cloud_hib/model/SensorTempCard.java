/*
 * Holds one record's values as a plain mutable bean: each private field has a getter that returns
 * it and a setter that overwrites it, with no validation and no link between fields. The int ids
 * and keys start at -1, the name at an empty string, and chargeType and category at fixed
 * constants, so a new instance has defined values before any setter is called.
 */
package com.torlarex.inside_cloud_hib.model;

public class SensorTempCard {

	/**
	 * Created eagerly, so getModulo returns a non-null Module unless setModulo(null) is called; it
	 * is not kept in step with sensor_temp_card_v3_fk_modulo, so changing one leaves the other as
	 * it was.
	 */
	private Module modulo=new Module();
	
	/**
	 * Defaults to CHARGE_TEMP_CARD, but setChargeType accepts any value, including null, so
	 * readers cannot rely on the default.
	 */
	private ChargeType chargeType = ChargeType.CHARGE_TEMP_CARD;
	
	private int idsensor_temp_card_v3=-1;
	
	private String sensor_temp_card_v3_nome="";
	
	private int sensor_temp_card_v3_fk_modulo=-1;
	
	private int sensor_temp_card_v3_canal=-1;
	
	private CategoryType sensor_temp_card_v3_category=CategoryType.CATEGORY_LIGHT;
	
	private int sensor_temp_card_v3_fk_ambiente_v3=-1;
	
	private int sensor_temp_card_v3_ordem=-1;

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

	public int getIdsensor_temp_card_v3() {
		return idsensor_temp_card_v3;
	}

	public void setIdsensor_temp_card_v3(int idsensor_temp_card_v3) {
		this.idsensor_temp_card_v3 = idsensor_temp_card_v3;
	}

	public String getSensor_temp_card_v3_nome() {
		return sensor_temp_card_v3_nome;
	}

	public void setSensor_temp_card_v3_nome(String sensor_temp_card_v3_nome) {
		this.sensor_temp_card_v3_nome = sensor_temp_card_v3_nome;
	}

	public int getSensor_temp_card_v3_fk_modulo() {
		return sensor_temp_card_v3_fk_modulo;
	}

	public void setSensor_temp_card_v3_fk_modulo(int sensor_temp_card_v3_fk_modulo) {
		this.sensor_temp_card_v3_fk_modulo = sensor_temp_card_v3_fk_modulo;
	}

	public int getSensor_temp_card_v3_canal() {
		return sensor_temp_card_v3_canal;
	}

	public void setSensor_temp_card_v3_canal(int sensor_temp_card_v3_canal) {
		this.sensor_temp_card_v3_canal = sensor_temp_card_v3_canal;
	}

	public CategoryType getSensor_temp_card_v3_category() {
		return sensor_temp_card_v3_category;
	}

	public void setSensor_temp_card_v3_category(CategoryType sensor_temp_card_v3_category) {
		this.sensor_temp_card_v3_category = sensor_temp_card_v3_category;
	}

	public int getSensor_temp_card_v3_fk_ambiente_v3() {
		return sensor_temp_card_v3_fk_ambiente_v3;
	}

	public void setSensor_temp_card_v3_fk_ambiente_v3(int sensor_temp_card_v3_fk_ambiente_v3) {
		this.sensor_temp_card_v3_fk_ambiente_v3 = sensor_temp_card_v3_fk_ambiente_v3;
	}

	public int getSensor_temp_card_v3_ordem() {
		return sensor_temp_card_v3_ordem;
	}

	public void setSensor_temp_card_v3_ordem(int sensor_temp_card_v3_ordem) {
		this.sensor_temp_card_v3_ordem = sensor_temp_card_v3_ordem;
	}
	
}
