/*
 * Spring Data JPA repository for ControleIRX, fetching one row by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.ControleIRX;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ControleIRXRepository extends JpaRepository<ControleIRX, Long> {

	public ControleIRX findByIdDatabaseWow(int idDatabaseWow);

}
