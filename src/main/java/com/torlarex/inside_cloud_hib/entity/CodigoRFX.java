/*
 * Persists one piece of text code together with two function names and an integer key; a JPA
 * provider maps each field to a column, and the accessors only read and write those fields.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CodigoRFX implements Serializable  {
	
	/**
	 * Stays null until the entity is persisted, when the provider assigns a value using whatever
	 * generation strategy AUTO resolves to.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * The 65555 length only matters when the provider generates the schema; setCodigo neither
	 * checks nor trims the string.
	 */
	@Column(length=65555)
	private String codigo;
	private String funcaoAlexa;
	private int idDatabaseWow;
	private String nomeFuncao;
	
	

	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getFuncaoAlexa() {
		return funcaoAlexa;
	}
	public void setFuncaoAlexa(String funcaoAlexa) {
		this.funcaoAlexa = funcaoAlexa;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public String getNomeFuncao() {
		return nomeFuncao;
	}
	public void setNomeFuncao(String nomeFuncao) {
		this.nomeFuncao = nomeFuncao;
	}

}
