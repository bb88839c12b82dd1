/*
 * Groups a named set of infrared codes with a model string, an int tipo and an idDatabaseWow
 * value. The codigos set is the only relation, loaded together with the controller. ControleIRV3
 * rows point at one of these to reach their codes.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class ControleIRX implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	private String modelo;
	private int tipo;
	/**
	 * A primitive int that reads 0 when unset.
	 */
	private int idDatabaseWow;
	/**
	 * Loaded eagerly with no cascade: each CodigoIRX must be saved before it is added here.
	 */
	@OneToMany(fetch=FetchType.EAGER)
	private Set<CodigoIRX> codigos = new HashSet<>();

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
	public String getModelo() {
		return modelo;
	}
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	/**
	 * Returns the live field, not a copy, so adding to or removing from it changes what the next
	 * save of this controller links.
	 */
	public Set<CodigoIRX> getCodigos() {
		return codigos;
	}
	public void setCodigos(Set<CodigoIRX> codigos) {
		// Replacing the set swaps the whole collection. Passing null leaves getCodigos returning
		// null to later callers.
		this.codigos = codigos;
	}

}
