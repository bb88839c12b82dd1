/*
 * Spring Data JPA repository for Onoff rows. Derived queries list those of one Ambiente or fetch
 * one by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Onoff;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface OnoffRepository extends JpaRepository<Onoff, Long> {
	
	public List<Onoff> findByAmbiente(Ambiente ambiente);
	public Onoff findByIdDatabaseWow(int idDatabaseWow);

}
