/*
 * Spring Data JPA repository for SensorTempRegra entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.SensorTempRegra;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorTempRegraRepository extends JpaRepository<SensorTempRegra,Long> {

    /**
     * Returns null when the Regra has no SensorTempRegra; several matches throw.
     */
    public SensorTempRegra findByRegra(Regra regra);
}
