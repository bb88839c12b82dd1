/*
 * Spring Data JPA repository for SensorAlarme. Its one derived query lists the rows of one
 * Ambiente, or an empty list when there are none.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.SensorAlarme;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorAlarmeRepository extends JpaRepository<SensorAlarme, Long> {
	
	public List<SensorAlarme> findByAmbiente(Ambiente ambiente);

}
