/*
 * Spring Data JPA repository with only inherited CRUD operations for HostInfo.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.HostInfo;

import org.springframework.data.jpa.repository.JpaRepository;

public interface HostInfoRepository extends JpaRepository<HostInfo,Long> {

}
