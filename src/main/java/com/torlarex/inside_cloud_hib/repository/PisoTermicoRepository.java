/*
 * Spring Data JPA repository for PisoTermico rows. Derived queries list those of one Ambiente or
 * fetch one by idDatabaseWow, giving null when absent.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.PisoTermico;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PisoTermicoRepository extends JpaRepository<PisoTermico, Long> {

	public List<PisoTermico> findByAmbiente(Ambiente ambiente);
	public PisoTermico findByIdDatabaseWow(int idDatabaseWow);

}
