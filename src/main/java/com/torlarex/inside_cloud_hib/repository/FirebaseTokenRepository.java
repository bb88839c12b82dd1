/*
 * Spring Data JPA repository with only inherited CRUD operations for FirebaseToken, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.FirebaseToken;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FirebaseTokenRepository extends JpaRepository<FirebaseToken, Long> {
}
