/*
 * JPA entity holding one command string for an Agendamento, aimed at a Modulo, with int ordem and
 * intervalo values. Both associations own their foreign key without cascade, so the schedule and
 * the module must be saved first.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class AgendamentoCmds implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	@OneToOne
	private Agendamento agendamento;
	/**
	 * The command is stored exactly as given; nothing here checks or parses it.
	 */
	private String cmd;
	private int intervalo;
	@OneToOne
	private Modulo modulo;
	/**
	 * No ordering is applied here; rows come back in ordem order only if a query sorts by it.
	 */
	private int ordem;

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
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public int getIntervalo() {
		return intervalo;
	}
	public void setIntervalo(int intervalo) {
		this.intervalo = intervalo;
	}
	public Modulo getModulo() {
		return modulo;
	}
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}
	public int getOrdem() {
		return ordem;
	}
	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

}
