/*
 * Stores one log entry as a LogType category, an origin string, a message string and a date
 * string.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.LogType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Log implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * Saved by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private LogType tipo;
	/**
	 * origem and mensagem use the provider's default column length, so long messages may not fit.
	 */
	private String origem;
	private String mensagem;
	/**
	 * data is kept as text, so sorting by it follows string order, not time order, unless callers
	 * write a sortable format.
	 */
	private String data;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public LogType getTipo() {
		return tipo;
	}
	public void setTipo(LogType tipo) {
		this.tipo = tipo;
	}
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getMensagem() {
		return mensagem;
	}
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}

}
