/*
 * Spring Data JPA repository for FuncaoTCP, offering only the inherited CRUD, paging and sorting
 * methods.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.FuncaoTCP;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FuncaoTCPRepository extends JpaRepository<FuncaoTCP, Long> {
	
	

}
