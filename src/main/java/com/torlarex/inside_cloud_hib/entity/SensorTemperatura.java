/*
 * JPA entity for one temperature sensor, holding a generated id, a channel, one-to-one references
 * to a Modulo and an Ambiente, and idDatabaseWow, all read and written only through accessors.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class SensorTemperatura implements Serializable {
	
	@Id
	@GeneratedValue (strategy = GenerationType.AUTO)
	private Long id;

	/**
	 * canal and idDatabaseWow are primitive ints, so a new instance reports 0 for each rather than
	 * null.
	 */
	private int canal;
	@OneToOne
	private Modulo modulo;
	@OneToOne
	private Ambiente ambiente;
	
	private int idDatabaseWow;

	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}

	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Ambiente getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(Ambiente ambiente) {
		this.ambiente = ambiente;
	}

	public int getCanal() {
		return canal;
	}

	public void setCanal(int canal) {
		this.canal = canal;
	}

	public Modulo getModulo() {
		return modulo;
	}

	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}

	
	

}
