/*
 * Links one Regra to one Cena as its own row, shaped the same way as RegraCenaMax.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class RegraCenaMin implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * Without a cascade, the Regra and Cena must already be persisted before this link is saved.
	 */
	@OneToOne
	private Regra regra;
	@OneToOne
	private Cena cena;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Regra getRegra() {
		return regra;
	}
	public void setRegra(Regra regra) {
		this.regra = regra;
	}
	public Cena getCena() {
		return cena;
	}
	public void setCena(Cena cena) {
		this.cena = cena;
	}

}
