/*
 * Stores an end user's name, an int idWow and a token string.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class UsuarioFinal implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * idWow is a plain int separate from the generated id, so lookups by it do not use the primary
	 * key.
	 */
	private int idWow;
	private String nome;
	/**
	 * token has no uniqueness rule, so two users can hold the same value.
	 */
	private String token;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getIdWow() {
		return idWow;
	}
	public void setIdWow(int idWow) {
		this.idWow = idWow;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}

}
