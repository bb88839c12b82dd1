/*
 * Spring Data JPA repository for CodigoIRX, with single-result derived lookups by funcaoAlexa and
 * by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.CodigoIRX;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodigoIRXRepository extends JpaRepository<CodigoIRX, Long> {

	public CodigoIRX findByFuncaoAlexa(String funcaoAlexa);
	public CodigoIRX findByIdDatabaseWow(int idDatabaseWow);

}
