/*
 * Spring Data JPA repository for Dimmer rows. Derived queries list those of one Ambiente or fetch
 * one by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Dimmer;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DimmerRepository extends JpaRepository<Dimmer, Long> {

	public List<Dimmer> findByAmbiente(Ambiente ambiente);
	public Dimmer findByIdDatabaseWow(int idDatabaseWow);

}
