/*
 * Persistent record of a named device placed in one Ambiente and tied to one Modulo. Besides the
 * order, category and integer key it shares with the other device records, it holds an ipHub
 * string, three strings cenaAbrir, cenaParar and cenaFechar, and an integer geracao. The provider
 * accesses fields directly because @Id is on a field, so the getters and setters add nothing to
 * persistence.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.CategoryType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity()
public class HunterDouglas implements Serializable  {
	
	/**
	 * Null before persist; AUTO lets the provider pick how the value is generated.
	 */
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * Neither association cascades, so the Modulo and Ambiente must be persisted before this
	 * entity is flushed.
	 */
	@OneToOne
	private Modulo modulo;
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	/**
	 * The enum is written by name, so existing rows break if a CategoryType constant is renamed.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	private String ipHub;
	private String cenaAbrir;
	private String cenaParar;
	private String cenaFechar;
	/**
	 * Defaults to 0 when never set.
	 */
	private int geracao;
	
	
	
	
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
	public Modulo getModulo() {
		return modulo;
	}
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}
	
	public Ambiente getAmbiente() {
		return ambiente;
	}
	public void setAmbiente(Ambiente ambiente) {
		this.ambiente = ambiente;
	}

	public int getOrdem() {
		return ordem;
	}
	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}
	public CategoryType getCategoria() {
		return categoria;
	}
	public void setCategoria(CategoryType categoria) {
		this.categoria = categoria;
	}
	public int getIdDatabaseWow() {
		return idDatabaseWow;
	}
	public void setIdDatabaseWow(int idDatabaseWow) {
		this.idDatabaseWow = idDatabaseWow;
	}
	public String getIpHub() {
		return ipHub;
	}
	public void setIpHub(String ipHub) {
		this.ipHub = ipHub;
	}
	public String getCenaAbrir() {
		return cenaAbrir;
	}
	public void setCenaAbrir(String cenaAbrir) {
		this.cenaAbrir = cenaAbrir;
	}
	public String getCenaParar() {
		return cenaParar;
	}
	public void setCenaParar(String cenaParar) {
		this.cenaParar = cenaParar;
	}
	public String getCenaFechar() {
		return cenaFechar;
	}
	public void setCenaFechar(String cenaFechar) {
		this.cenaFechar = cenaFechar;
	}
	public int getGeracao() {
		return geracao;
	}
	public void setGeracao(int geracao) {
		this.geracao = geracao;
	}
	
	
}
