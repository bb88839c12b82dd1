/*
 * Persistent record of a named channel on a Modulo, placed in one Ambiente. Besides the order,
 * category and integer key shared with the other device records, it stores a pulseTime, an integer
 * chargeState and a watts value. No constructor is declared, so the implicit no-argument
 * constructor that JPA needs is available.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.CategoryType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Onoff implements Serializable {

	/**
	 * The provider assigns this on persist under AUTO; until then getId returns null, so a null id
	 * marks an Onoff not yet stored.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	@OneToOne
	private Modulo modulo;
	private int canal;
	/**
	 * A primitive int, so an unset pulse time persists as 0, and a NULL column value cannot be
	 * loaded into it.
	 */
	private int pulseTime;
	/**
	 * There is no cascade here, so the Ambiente must already be stored; it loads eagerly with this
	 * entity by default.
	 */
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	private int chargeState;
	/**
	 * Defaults to 0.0 when never set.
	 */
	private double watts;
	
	
	
	public double getWatts() {
		return watts;
	}
	public void setWatts(double watts) {
		this.watts = watts;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public Modulo getModulo() {
		return modulo;
	}
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}
	public int getCanal() {
		return canal;
	}
	public void setCanal(int canal) {
		this.canal = canal;
	}
	public int getPulseTime() {
		return pulseTime;
	}
	public void setPulseTime(int pulseTime) {
		this.pulseTime = pulseTime;
	}

	public Ambiente getAmbiente() {
		return ambiente;
	}
	public void setAmbiente(Ambiente ambiente) {
		this.ambiente = ambiente;
	}
	public int getOrdem() {
		return ordem;
	}
	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}
	public CategoryType getCategoria() {
		return categoria;
	}
	public void setCategoria(CategoryType categoria) {
		this.categoria = categoria;
	}
	public int getChargeState() {
		return chargeState;
	}
	public void setChargeState(int chargeState) {
		this.chargeState = chargeState;
	}
	

}
