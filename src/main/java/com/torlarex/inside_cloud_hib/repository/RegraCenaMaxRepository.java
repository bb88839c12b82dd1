/*
 * Spring Data JPA repository for RegraCenaMax entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;
import com.torlarex.inside_cloud_hib.entity.RegraCenaMax;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RegraCenaMaxRepository extends JpaRepository<RegraCenaMax,Long> {
    /**
     * Returns null when the Regra has none; several matches throw.
     */
    public RegraCenaMax findByRegra(Regra regra);
}
