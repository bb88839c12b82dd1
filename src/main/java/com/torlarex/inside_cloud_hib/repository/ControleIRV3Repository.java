/*
 * Spring Data JPA repository for ControleIRV3 rows, with one single-result derived lookup by
 * idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.ControleIRV3;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ControleIRV3Repository extends JpaRepository<ControleIRV3, Long> {

	public ControleIRV3 findByIdDatabaseWow(int idDatabaseWow);

}
