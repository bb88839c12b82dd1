/*
 * Spring Data JPA repository for SensorTemperatura. The single lookup filters on idDatabaseWow
 * whatever its parameter is named, and a second query lists an Ambiente's rows.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.SensorTemperatura;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorTemperaturaRepository extends JpaRepository<SensorTemperatura, Long> {

	public SensorTemperatura findByIdDatabaseWow(int idEquipamentoWow);
	public List<SensorTemperatura> findByAmbiente(Ambiente ambiente);

}
