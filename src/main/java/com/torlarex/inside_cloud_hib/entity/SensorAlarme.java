/*
 * JPA entity for an alarm sensor row that holds a name, a display order, a category, two integer
 * numbers and one-to-one links to a Modulo and an Ambiente. Because @Id sits on a field, the
 * provider reads and writes the fields directly, so the getters and setters serve only application
 * code.
 */
package com.torlarex.inside_cloud_hib.entity;

import com.torlarex.inside_cloud_hib.model.CategoryType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

@Entity
public class SensorAlarme implements Serializable
{
    /**
     * Null on a new instance until the provider assigns a value on persist; AUTO leaves the choice
     * of generator to the provider.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String nome;
    /**
     * A single-valued link stored as a foreign key with no cascade, so the Modulo must already be
     * persisted before this row is flushed.
     */
    @OneToOne
    private Modulo modulo;
    @OneToOne
    private Ambiente ambiente;
    private int ordem;
    /**
     * Stored as the constant's name, so reordering CategoryType is harmless but renaming a
     * constant leaves old rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    private CategoryType categoria;
    /**
     * Primitive ints default to 0 when never set, so 0 cannot be told apart from unset.
     */
    private int idDatabaseWow;
    private int canal;
    
    
    public Long getId() 
    {
        return id;
    }
    public void setId(Long id) 
    {
        this.id = id;
    }
    public String getNome() 
    {
        return nome;
    }
    public void setNome(String nome) 
    {
        this.nome = nome;
    }
    public Modulo getModulo() 
    {
        return modulo;
    }
    public void setModulo(Modulo modulo) 
    {
        this.modulo = modulo;
    }
    public Ambiente getAmbiente() 
    {
        return ambiente;
    }
    public void setAmbiente(Ambiente ambiente) 
    {
        this.ambiente = ambiente;
    }
    public int getOrdem() 
    {
        return ordem;
    }
    public void setOrdem(int ordem) 
    {
        this.ordem = ordem;
    }
    public CategoryType getCategoria() 
    {
        return categoria;
    }
    public void setCategoria(CategoryType categoria) 
    {
        this.categoria = categoria;
    }
    public int getIdDatabaseWow() 
    {
        return idDatabaseWow;
    }
    public void setIdDatabaseWow(int idDatabaseWow) 
    {
        this.idDatabaseWow = idDatabaseWow;
    }
    public int getCanal() {
        return canal;
    }
    public void setCanal(int canal) {
        this.canal = canal;
    }
}
