/*
 * Spring Data JPA repository for EquipamentoTCP, fetching a single row by its integer controlType.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.EquipamentoTCP;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EquipamentoTCPRepository extends JpaRepository<EquipamentoTCP, Long> {
	
	public EquipamentoTCP findByControlType(int controlType);

}
