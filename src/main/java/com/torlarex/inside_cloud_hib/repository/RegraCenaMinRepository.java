/*
 * Spring Data JPA repository for RegraCenaMin entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMin;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RegraCenaMinRepository extends JpaRepository<RegraCenaMin,Long> {
    /**
     * Returns null when the Regra has none; several matches throw.
     */
    public RegraCenaMin findByRegra(Regra regra);
}
