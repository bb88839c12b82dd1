/*
 * Carries a module reference and four int ids as a mutable bean whose getters and setters read and
 * overwrite single fields with no checks; every int starts at -1. Unlike the card beans it has no
 * name, chargeType, category or ordem.
 */
package com.torlarex.inside_cloud_hib.model;

public class SensorUmidadeAmb {

	/**
	 * Created eagerly, so getModulo returns a non-null Module unless setModulo(null) is called;
	 * setting it does not change sensor_umidade_amb_v3_fk_modulo.
	 */
	private Module modulo=new Module();
	
	private int idsensor_umidade_amb_v3=-1;
	
	private int sensor_umidade_amb_v3_fk_modulo=-1;
	
	private int sensor_umidade_amb_v3_canal=-1;

	private int sensor_umidade_amb_v3_fk_ambiente_v3=-1;

	public Module getModulo() {
		return modulo;
	}

	public void setModulo(Module modulo) {
		this.modulo = modulo;
	}

	public int getIdsensor_umidade_amb_v3() {
		return idsensor_umidade_amb_v3;
	}

	public void setIdsensor_umidade_amb_v3(int idsensor_umidade_amb_v3) {
		this.idsensor_umidade_amb_v3 = idsensor_umidade_amb_v3;
	}

	public int getSensor_umidade_amb_v3_fk_modulo() {
		return sensor_umidade_amb_v3_fk_modulo;
	}

	public void setSensor_umidade_amb_v3_fk_modulo(int sensor_umidade_amb_v3_fk_modulo) {
		this.sensor_umidade_amb_v3_fk_modulo = sensor_umidade_amb_v3_fk_modulo;
	}

	public int getSensor_umidade_amb_v3_canal() {
		return sensor_umidade_amb_v3_canal;
	}

	public void setSensor_umidade_amb_v3_canal(int sensor_umidade_amb_v3_canal) {
		this.sensor_umidade_amb_v3_canal = sensor_umidade_amb_v3_canal;
	}

	public int getSensor_umidade_amb_v3_fk_ambiente_v3() {
		return sensor_umidade_amb_v3_fk_ambiente_v3;
	}

	public void setSensor_umidade_amb_v3_fk_ambiente_v3(int sensor_umidade_amb_v3_fk_ambiente_v3) {
		this.sensor_umidade_amb_v3_fk_ambiente_v3 = sensor_umidade_amb_v3_fk_ambiente_v3;
	}
	
}
