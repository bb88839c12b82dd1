/*
 * Spring Data JPA repository for ControleTCPV3. Derived queries list the rows of one Ambiente or
 * fetch a single one by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.ControleTCPV3;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ControleTCPV3Repository extends JpaRepository<ControleTCPV3, Long> {

	public List<ControleTCPV3> findByAmbiente(Ambiente ambiente);
	public ControleTCPV3 findByIdDatabaseWow(int idDatabaseWow);

}
