/*
 * Spring Data JPA repository for AudioStreamming rows. Derived queries list those of one Ambiente
 * or fetch one by idDatabaseWow, giving null when none matches.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.AudioStreamming;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AudioStreammingRepository extends JpaRepository<AudioStreamming, Long> {
	
	public List<AudioStreamming> findByAmbiente(Ambiente ambiente);

	public AudioStreamming findByIdDatabaseWow(int idDatabaseWow);
}
