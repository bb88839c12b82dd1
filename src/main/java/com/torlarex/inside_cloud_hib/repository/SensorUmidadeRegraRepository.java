/*
 * Spring Data JPA repository for SensorUmidadeRegra entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.SensorUmidadeRegra;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorUmidadeRegraRepository extends JpaRepository<SensorUmidadeRegra,Long> {

    /**
     * Returns null when the Regra has none; several matches throw.
     */
    public SensorUmidadeRegra findByRegra(Regra regra);
}
