/*
 * Spring Data JPA repository for SensorLux entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.SensorLux;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensorLuxRepository extends JpaRepository<SensorLux, Long> {
    /**
     * Matches idDatabaseWow exactly and returns null when absent.
     */
    public SensorLux findByIdDatabaseWow(int idDatabaseWow);
}
