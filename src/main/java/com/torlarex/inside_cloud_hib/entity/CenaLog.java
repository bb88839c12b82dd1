/*
 * JPA entity for one scene log entry: the scene's int id, a java.sql.Timestamp and an
 * executionType string.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CenaLog implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * A plain int rather than an association, so no foreign key ties the entry to a Cena row and
	 * deleting the scene leaves the entry in place.
	 */
	private int idCena;
	/**
	 * Timestamp carries fractional seconds; how many are kept depends on the database column.
	 */
	private Timestamp date;
	private String executionType;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getIdCena() {
		return idCena;
	}
	public void setIdCena(int idCena) {
		this.idCena = idCena;
	}
	public Timestamp getDate() {
		return date;
	}
	public void setDate(Timestamp date) {
		this.date = date;
	}
	public String getExecutionType() {
		return executionType;
	}
	public void setExecutionType(String executionType) {
		this.executionType = executionType;
	}

}
