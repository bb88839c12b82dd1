/*
 * Spring Data JPA repository with only inherited CRUD operations for Funcoes.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Funcoes;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FuncoesRepository extends JpaRepository<Funcoes, Long> {

}
