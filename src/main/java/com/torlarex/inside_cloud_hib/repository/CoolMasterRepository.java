/*
 * Spring Data JPA repository for its Long-keyed entity. Derived queries list the rows of one
 * Ambiente or fetch one by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.CoolMaster;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CoolMasterRepository extends JpaRepository<CoolMaster, Long> {

	public List<CoolMaster> findByAmbiente(Ambiente ambiente);
	public CoolMaster findByIdDatabaseWow(int idDatabaseWow);

}
