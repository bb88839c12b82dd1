/*
 * Spring Data JPA repository for SensorLuxRegra entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.SensorLuxRegra;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorLuxRegraRepository extends JpaRepository<SensorLuxRegra, Long> {

    /**
     * Returns null when the Regra has no SensorLuxRegra; several matches throw.
     */
    public SensorLuxRegra findByRegra(Regra regra);
}
