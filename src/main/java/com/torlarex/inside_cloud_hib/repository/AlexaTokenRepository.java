/*
 * Spring Data JPA repository for AlexaToken entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.AlexaToken;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AlexaTokenRepository extends JpaRepository<AlexaToken,Long> {

    /**
     * Matches wowToken exactly and returns null when it is absent.
     */
    public AlexaToken findByWowToken(String wowToken);
}
