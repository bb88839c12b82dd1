package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CodigoIRX implements Serializable {

	/**
	 * AUTO lets the persistence provider pick the generator. The boxed Long stays null on a new
	 * instance until the row is persisted.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * Same length as CodigoRFX.codigo; it only feeds schema generation.
	 */
	@Column(length=65555)
	private String codigo;
	/**
	 * The int fields default to 0 when never set, so reading back 0 cannot tell an unset value
	 * from a stored zero.
	 */
	private int frequencia;
	private String funcaoAlexa;
	private int idDatabaseWow;
	private int intervalo;
	private String nomeFuncao;
	private int repeticao;
	private int tipo;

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
	public int getFrequencia() {
		return frequencia;
	}
	public void setFrequencia(int frequencia) {
		this.frequencia = frequencia;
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
	public int getIntervalo() {
		return intervalo;
	}
	public void setIntervalo(int intervalo) {
		this.intervalo = intervalo;
	}
	public String getNomeFuncao() {
		return nomeFuncao;
	}
	public void setNomeFuncao(String nomeFuncao) {
		this.nomeFuncao = nomeFuncao;
	}
	public int getRepeticao() {
		return repeticao;
	}
	public void setRepeticao(int repeticao) {
		this.repeticao = repeticao;
	}
	public int getTipo() {
		return tipo;
	}
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

}
