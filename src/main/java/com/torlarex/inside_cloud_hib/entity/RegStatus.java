/*
 * Stores a status value reported for a module, keyed by the module's int id and token rather than
 * by a JPA relation.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class RegStatus implements Serializable {

	@Id @GeneratedValue(strategy=GenerationType.AUTO)
	private Long id;
	/**
	 * idModulo is a bare int, so no foreign key ties it to a Modulo row and a stale id is not
	 * rejected.
	 */
	private int idModulo;
	/**
	 * status reads 0 when unset; this class gives no meaning to particular values.
	 */
	private int status;
	private String tokenModulo;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getIdModulo() {
		return idModulo;
	}
	public void setIdModulo(int idModulo) {
		this.idModulo = idModulo;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getTokenModulo() {
		return tokenModulo;
	}
	public void setTokenModulo(String tokenModulo) {
		this.tokenModulo = tokenModulo;
	}

}
