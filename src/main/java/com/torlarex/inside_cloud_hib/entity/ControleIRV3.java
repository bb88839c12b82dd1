/*
 * Places one infrared controller in the installation. It records a display name, the Modulo and
 * channel it sends through, the Ambiente it belongs to, an ordering index, a category, and a link
 * to the ControleIRX that carries the codes. All relations are single-valued and non-cascading, so
 * each referenced row must already exist before this one is saved.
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

@Entity
public class ControleIRV3 implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * An owning one-to-one uses a foreign key column in this table, named modulo_id by JPA
	 * default, and loads eagerly by default. The same holds for ambiente and controle.
	 */
	@OneToOne
	private Modulo modulo;
	/**
	 * canal is an int defaulting to 0; nothing in this class limits its range.
	 */
	private int canal;
	@OneToOne
	private Ambiente ambiente;
	/**
	 * ordem is a plain int with no uniqueness rule here, so two controllers can share a position.
	 */
	private int ordem;
	/**
	 * Saved by constant name.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	/**
	 * Stored as a plain int column, not as a relation, so no foreign key checks it.
	 */
	private int idDatabaseWow;
	/**
	 * No cascade: the ControleIRX must already be persisted.
	 */
	@OneToOne
	private ControleIRX controle;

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
	public int getCanal() {
		return canal;
	}
	public void setCanal(int canal) {
		this.canal = canal;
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
	public ControleIRX getControle() {
		return controle;
	}
	public void setControle(ControleIRX controle) {
		this.controle = controle;
	}

}
