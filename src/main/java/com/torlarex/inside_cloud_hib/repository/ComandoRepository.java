package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Cena;
import com.torlarex.inside_cloud_hib.entity.Comando;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ComandoRepository extends JpaRepository<Comando, Long> {
    /**
     * The comandos of one Cena in no set order; an empty list when it has none.
     */
    public List<Comando> findByCena(Cena cena);
}
