/*
 * Spring Data JPA repository for AgendamentoCmds entities, keyed by Long.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Agendamento;
import com.torlarex.inside_cloud_hib.entity.AgendamentoCmds;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AgendamentoCmdsRepository extends JpaRepository<AgendamentoCmds, Long> {
    /**
     * Returns the rows of one Agendamento sorted ascending by ordem, or an empty list when there
     * are none.
     */
    public List<AgendamentoCmds> findByAgendamentoOrderByOrdem(Agendamento agendamento);
}
