/*
 * Spring Data JPA repository with only inherited CRUD operations for InitialConfig, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.InitialConfig;

import org.springframework.data.jpa.repository.JpaRepository;

public interface InitialConfigRepository extends JpaRepository<InitialConfig, Long> {

}
