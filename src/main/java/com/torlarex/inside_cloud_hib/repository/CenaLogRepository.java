/*
 * Spring Data JPA repository for CenaLog. The derived query filters on idCena, whatever its
 * parameter is called.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.CenaLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CenaLogRepository extends JpaRepository<CenaLog, Long> {

    public CenaLog findByIdCena(int idCenaWow);

}
