/*
 * Spring Data JPA repository for its Long-keyed entity. Derived queries list the rows of one
 * Ambiente or fetch one by idDatabaseWow, giving null when absent.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.MotionBlinds;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MotionBlindsRepository extends JpaRepository<MotionBlinds, Long> {
	
	public List<MotionBlinds> findByAmbiente(Ambiente ambiente);
	public MotionBlinds findByIdDatabaseWow(int idDatabaseWow);

}
