/*
 * JPA entity for a generic sensor, holding a name, a channel, an ordem value, one-to-one Modulo
 * and Ambiente links, a CategoryType, a SensoresConfig and idDatabaseWow, all exposed through
 * getters and setters with no further logic.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.CategoryType;
import com.torlarex.inside_cloud_hib.model.SensoresConfig;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class Sensores implements Serializable {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	private String nome;

	/**
	 * The owning one-to-one links put the Modulo and Ambiente foreign keys in this table.
	 */
	@OneToOne
	private Modulo modulo;
	private int canal;
	@OneToOne
	private Ambiente ambiente;
	/**
	 * ordem is a primitive int, so it is 0 on a new instance.
	 */
	private int ordem;

	/**
	 * STRING storage writes the constant's name, so reordering CategoryType is harmless, but
	 * renaming a constant leaves existing rows with a name that no longer matches any constant.
	 */
	@Enumerated(EnumType.STRING)
	private CategoryType categoria;

	private int idDatabaseWow;

	/**
	 * This field is stored by name like categoria, so the same renaming rule applies to
	 * SensoresConfig.
	 */
	@Enumerated(EnumType.STRING)
	private SensoresConfig configuracao;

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

	public SensoresConfig getConfiguracao() {
		return configuracao;
	}

	public void setConfiguracao(SensoresConfig configuracao) {
		this.configuracao = configuracao;
	}

}
