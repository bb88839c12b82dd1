/*
 * Persistent record of a named channel on a Modulo, placed in one Ambiente, with order, category,
 * an integer dimmerState and a watts value. The fields are mapped directly because @Id sits on a
 * field, so the accessors serve only application code.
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
public class Dimmer implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * There is no cascade, so the referenced Modulo must already be stored before flush. Loading a
	 * Dimmer also loads its Modulo and Ambiente, because one-to-one associations fetch eagerly by
	 * default.
	 */
	@OneToOne
	private Modulo modulo;
	private int canal;
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	private int dimmerState;
	/**
	 * A primitive double, so an unset value persists as 0.0 rather than NULL.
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
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public int getDimmerState() {
		return dimmerState;
	}
	public void setDimmerState(int dimmerState) {
		this.dimmerState = dimmerState;
	}
	
}
