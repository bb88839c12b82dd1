/*
 * Spring Data JPA repository for Ambiente rows keyed by Long ids, with derived lookups by owning
 * Projeto and by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Projeto;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AmbienteRepository extends JpaRepository<Ambiente, Long> {
	
	public List<Ambiente> findByProjeto(Projeto projeto);
	public Ambiente findByIdDatabaseWow(int idDatabaseWow);

}
