/*
 * Spring Data JPA repository for its Long-keyed entity. Derived queries list the rows of one
 * Ambiente or fetch one by idDatabaseWow, giving null when absent.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.HunterDouglas;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface HunterDouglasRepository extends JpaRepository<HunterDouglas, Long> {

	public List<HunterDouglas> findByAmbiente(Ambiente ambiente);
	public HunterDouglas findByIdDatabaseWow(int idDatabaseWow);

}
