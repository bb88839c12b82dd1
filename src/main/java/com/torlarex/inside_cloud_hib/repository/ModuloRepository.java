/*
 * Spring Data JPA repository for Modulo, with derived lookups by idModuloWow, mac and ip, tipo,
 * and owning Projeto.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.Projeto;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ModuloRepository extends JpaRepository<Modulo, Long> {
    /**
     * Single-result lookups here return null when absent and throw when several rows match.
     */
    public Modulo findByIdModuloWow(int idModuloWow);

    /**
     * Both mac and ip must match, and ip is compared as an int.
     */
    public Modulo findByMacAndIp(String mac, int ip);

    public Modulo findByIp(int ip);

    /**
     * List queries return an empty list when nothing matches.
     */
    public List<Modulo> findAllByTipo(int tipo);

    public List<Modulo> findAllByProjeto(Projeto projeto);
}
