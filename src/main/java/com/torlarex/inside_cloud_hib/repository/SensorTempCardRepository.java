/*
 * Spring Data JPA repository for SensorTempCard. Its one derived query lists the rows of one
 * Ambiente, or an empty list when there are none.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.SensorTempCard;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorTempCardRepository extends JpaRepository<SensorTempCard, Long> {
	
	public List<SensorTempCard> findByAmbiente(Ambiente ambiente);

}
