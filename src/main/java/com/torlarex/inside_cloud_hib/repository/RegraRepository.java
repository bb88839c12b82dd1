/*
 * Spring Data JPA repository with only inherited CRUD operations for Regra.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Regra;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RegraRepository extends JpaRepository<Regra,Long> {
}
