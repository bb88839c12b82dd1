/*
 * Spring Data JPA repository for SensorUmidade entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.SensorUmidade;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorUmidadeRepository extends JpaRepository<SensorUmidade,Long> {
    /**
     * The method name, not the parameter name, selects idDatabaseWow; the method returns null when
     * absent.
     */
    public SensorUmidade findByIdDatabaseWow(int iddatabase);

}
