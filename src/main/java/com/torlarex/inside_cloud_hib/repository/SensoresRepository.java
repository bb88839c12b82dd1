/*
 * Spring Data JPA repository for Sensores. findByCanalAndModulo requires both canal and modulo to
 * match in one AND condition, and findByAmbiente lists one Ambiente's rows.
 */
package com.torlarex.inside_cloud_hib.repository;

import com.torlarex.inside_cloud_hib.entity.Ambiente;
import com.torlarex.inside_cloud_hib.entity.Modulo;
import com.torlarex.inside_cloud_hib.entity.Sensores;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SensoresRepository extends JpaRepository<Sensores, Long> {
	
	public Sensores findByCanalAndModulo(int canal, Modulo modulo);
	public List<Sensores> findByAmbiente(Ambiente ambiente);

}
