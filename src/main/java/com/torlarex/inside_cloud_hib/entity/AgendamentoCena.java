/*
 * JPA entity linking one Agendamento to one Cena. The row owns both foreign keys, and neither
 * association cascades, so both targets must be persisted first.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class AgendamentoCena implements Serializable {

	/**
	 * Generated id, null until the row is persisted.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	@OneToOne
	private Agendamento agendamento;
	@OneToOne
	private Cena cena;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Agendamento getAgendamento() {
		return agendamento;
	}
	public void setAgendamento(Agendamento agendamento) {
		this.agendamento = agendamento;
	}
	public Cena getCena() {
		return cena;
	}
	public void setCena(Cena cena) {
		this.cena = cena;
	}

}
