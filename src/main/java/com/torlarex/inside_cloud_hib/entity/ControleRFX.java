/*
 * Stores a radio-frequency controller definition. It has a name, a string tipo, a repeat count, a
 * preamble string, two int identifiers and a set of CodigoRFX rows loaded with it. Like
 * ControleIRX, it links to separately saved code rows and has no logic of its own.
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
public class ControleRFX implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * Unlike ControleIRX.tipo, this tipo is a String, so code that handles both controller kinds
	 * cannot compare the two fields directly.
	 */
	private String tipo;
	/**
	 * repeticao defaults to 0 when never set; no lower or upper bound is enforced here.
	 */
	private int repeticao;
	private String preambulo;
	private int idDatabaseWow;
	private int alexaType;
	/**
	 * Loaded eagerly with no cascade: each CodigoRFX must be saved before it is added here.
	 */
	@OneToMany(fetch=FetchType.EAGER)
	private Set<CodigoRFX> codigos = new HashSet<>();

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
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public int getRepeticao() {
		return repeticao;
	}
	public void setRepeticao(int repeticao) {
		this.repeticao = repeticao;
	}
	public String getPreambulo() {
		return preambulo;
	}
	public void setPreambulo(String preambulo) {
		this.preambulo = preambulo;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public int getAlexaType() {
		return alexaType;
	}
	public void setAlexaType(int alexaType) {
		this.alexaType = alexaType;
	}
	/**
	 * Hands out the live set; changes to it are what a later save of this controller writes to the
	 * link table.
	 */
	public Set<CodigoRFX> getCodigos() {
		return codigos;
	}
	public void setCodigos(Set<CodigoRFX> codigos) {
		// A null argument replaces the set with null rather than an empty set.
		this.codigos = codigos;
	}

}
