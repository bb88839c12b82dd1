/*
 * Spring Data JPA repository for Cena rows, fetched singly by idCenaWow.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Cena;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CenaRepository extends JpaRepository<Cena, Long> {

	public Cena findByIdCenaWow(int idCenaWow);

}
