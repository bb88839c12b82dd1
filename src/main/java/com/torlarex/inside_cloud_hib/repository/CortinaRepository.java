/*
 * Spring Data JPA repository whose entity is CortinaContatoSeco, fetched singly by idDatabaseWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.CortinaContatoSeco;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CortinaRepository extends JpaRepository<CortinaContatoSeco, Long> {

	public CortinaContatoSeco findByIdDatabaseWow(int idDatabaseWow);

}
