package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Feriado;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

public interface FeriadoRepository extends JpaRepository<Feriado, Long> {
    public List<Feriado> findByAno(int ano);

    /**
     * Loads each matching Feriado and deletes it inside a transaction; a year with none changes
     * nothing.
     */
    @Transactional
    public void deleteByAno(int ano);
}
