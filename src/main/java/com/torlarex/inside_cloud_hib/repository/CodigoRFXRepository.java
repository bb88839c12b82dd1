/*
 * Spring Data JPA repository for CodigoRFX, with single-result derived lookups by funcaoAlexa and
 * by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.CodigoRFX;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodigoRFXRepository extends JpaRepository<CodigoRFX, Long> {

	public CodigoRFX findByFuncaoAlexa(String funcaoAlexa);
	public CodigoRFX findByIdDatabaseWow(int idDatabaseWow);

}
