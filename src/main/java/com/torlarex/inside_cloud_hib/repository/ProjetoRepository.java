/*
 * Spring Data JPA repository for Projeto entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Projeto;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ProjetoRepository extends JpaRepository<Projeto, Long> {

    /**
     * The lowercase segment still resolves to property idDatabaseWow; the method returns null when
     * absent.
     */
    public Projeto findByidDatabaseWow(int iddatabase);
}
