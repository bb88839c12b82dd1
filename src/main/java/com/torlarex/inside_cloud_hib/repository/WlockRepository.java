/*
 * Spring Data JPA repository for Wlock rows. Derived queries list those of one Ambiente or fetch
 * one by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Wlock;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface WlockRepository extends JpaRepository<Wlock, Long> {
	
	public List<Wlock> findByAmbiente(Ambiente ambiente);
	public Wlock findByIdDatabaseWow(int idDatabaseWow);

}
