/*
 * JPA entity for a scene, holding its name, position, integer identifiers, a phrase, one linked
 * Projeto and an eagerly loaded list of Comando rows. Every field is read and written through a
 * getter and setter pair.
 */
package com.torlarex.inside_cloud_hib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

@Entity
public class Cena implements Serializable {

    /**
     * A new instance has a null id until persisting assigns one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String nome;
    private int ordem;
    private int idCenaWow;
    /**
     * Owning side of the link, so the foreign key to Projeto sits in this entity's table, and
     * nothing cascades to it.
     */
    @OneToOne
    private Projeto projeto;
    private int activity;
    private int idAmbienteDbWow;
    private String fraseAlexa;
    /**
     * Loaded eagerly with no cascade: each Comando must be saved before it is added. This side
     * writes Comando's cena_id column.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "cena_id")
    private List<Comando> comandos = new ArrayList<>();

    /**
     * JPA needs a no-argument constructor to build instances from rows.
     */
    public Cena() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public int getIdCenaWow() {
        return idCenaWow;
    }

    public void setIdCenaWow(int idCenaWow) {
        this.idCenaWow = idCenaWow;
    }

    public Projeto getProjeto() {
        return projeto;
    }

    public void setProjeto(Projeto projeto) {
        this.projeto = projeto;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getIdAmbienteDbWow() {
        return idAmbienteDbWow;
    }

    public void setIdAmbienteDbWow(int idAmbienteDbWow) {
        this.idAmbienteDbWow = idAmbienteDbWow;
    }

    public String getFraseAlexa() {
        return fraseAlexa;
    }

    public void setFraseAlexa(String fraseAlexa) {
        this.fraseAlexa = fraseAlexa;
    }

    /**
     * Returns the live list, so adding to it on a managed Cena changes the cena_id links written
     * at flush.
     */
    public List<Comando> getComandos() {
        return comandos;
    }

    /**
     * The field starts as an empty list and becomes null only if null is passed here.
     */
    public void setComandos(List<Comando> comandos) {
        this.comandos = comandos;
    }

}
