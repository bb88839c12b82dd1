/*
 * JPA entity that pairs a SensorTemperatura with a Regra and a minValue to maxValue range; like
 * the lux and humidity variants, it is only mapped state with accessors.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class SensorTempRegra implements Serializable {
	
	@Id
	@GeneratedValue (strategy = GenerationType.AUTO)
	private Long id;
	
	/**
	 * These one-to-one fields own their relations, so the foreign keys live in this entity's
	 * table.
	 */
	@OneToOne
	private SensorTemperatura sensor;
	@OneToOne
	private Regra regra;
	
	/**
	 * The bounds are stored exactly as set and start at 0.0.
	 */
	private double minValue;
	private double maxValue;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public SensorTemperatura getSensor() {
		return sensor;
	}

	public void setSensor(SensorTemperatura sensor) {
		this.sensor = sensor;
	}

	public Regra getRegra() {
		return regra;
	}

	public void setRegra(Regra regra) {
		this.regra = regra;
	}

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	
	
	

}
