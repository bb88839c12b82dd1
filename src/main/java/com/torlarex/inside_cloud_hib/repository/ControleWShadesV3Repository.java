/*
 * Spring Data JPA repository for ControleWShadesV3 rows, with one single-result derived lookup by
 * idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.ControleWShadesV3;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ControleWShadesV3Repository extends JpaRepository<ControleWShadesV3, Long> {
	
	public ControleWShadesV3 findByIdDatabaseWow(int idDatabaseWow);

}
