/*
 * Spring Data JPA repository for AgendamentoCena entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCena;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AgendamentoCenaRepository extends JpaRepository<AgendamentoCena, Long> {
    /**
     * Returns null when no row matches; two or more matches throw an exception.
     */
    public AgendamentoCena findByAgendamento(Agendamento agendamento);
}
