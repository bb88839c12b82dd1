/*
 * Persistent record that ties a named control to one Modulo, one Ambiente and one ControleRFX,
 * along with a display order and a CategoryType. Because @Id sits on a field, the provider reads
 * and writes the fields directly, so logic added to a getter or setter is bypassed on load and
 * flush.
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
public class ControleWShadesV3 implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	private String nome;
	/**
	 * These associations declare no cascade, so the Modulo, Ambiente and ControleRFX set here must
	 * already be persisted before this entity is flushed.
	 */
	@OneToOne
	private Modulo modulo;
	@OneToOne
	private Ambiente ambiente;
	private int ordem;
	/**
	 * The enum is stored as the constant's name, so renaming a CategoryType constant breaks
	 * existing rows, while reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;
	private int idDatabaseWow;
	@OneToOne
	private ControleRFX controle;
	
	
	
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
	public ControleRFX getControle() {
		return controle;
	}
	public void setControle(ControleRFX controle) {
		this.controle = controle;
	}
}
