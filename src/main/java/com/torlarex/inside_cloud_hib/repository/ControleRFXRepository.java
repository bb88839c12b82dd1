/*
 * Spring Data JPA repository for ControleRFX, fetching one row by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.ControleRFX;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ControleRFXRepository extends JpaRepository<ControleRFX, Long> {

	public ControleRFX findByIdDatabaseWow(int idDatabaseWow);

}
