/*
 * Stores a named function with an on/off flag and an int type code.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Funcoes implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * Primitive boolean, so a freshly built row is disabled until setEnable(true) is called.
	 */
	private boolean enable;
	private int typoFuncao;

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
	/**
	 * The is-prefixed getter makes this a boolean bean property named enable for both JPA access
	 * and JSON.
	 */
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public int getTypoFuncao() {
		return typoFuncao;
	}
	public void setTypoFuncao(int typoFuncao) {
		this.typoFuncao = typoFuncao;
	}

}
