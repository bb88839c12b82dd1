/*
 * Stores an integrator's name together with an int reference value.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Integrador implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * fkIntegrador is a plain int, not a JPA relation, so no foreign key constraint backs it and
	 * an unset value reads 0.
	 */
	private int fkIntegrador;
	private String nome;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getFkIntegrador() {
		return fkIntegrador;
	}
	public void setFkIntegrador(int fkIntegrador) {
		this.fkIntegrador = fkIntegrador;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}

}
