/*
 * Spring Data JPA repository with only inherited CRUD operations for RegStatus.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.RegStatus;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RegStatusRepository extends JpaRepository<RegStatus, Long> {
}
