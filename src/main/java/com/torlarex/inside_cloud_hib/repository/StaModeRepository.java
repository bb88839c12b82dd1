package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.StaMode;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data JPA repository with only inherited CRUD operations for StaMode.
 */
public interface StaModeRepository extends JpaRepository<StaMode, Long> {

}
