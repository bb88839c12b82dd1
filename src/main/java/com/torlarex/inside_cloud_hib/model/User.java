package com.torlarex.inside_cloud_hib.model;

/**
 * A user as a project or module refers to it: end user or integrator. Nothing sets it, so every
 * instance keeps its defaults: id -1, empty texts, and NONE for tipo and status, which keeps
 * getTipo().getDescription() and getStatus().getDescription() from throwing.
 */
public class User {

    //================================================================================
    // Variables
    //================================================================================
    private int id = -1;
    private String nome = "";
    private String email = "";
    private String emailAlexa = "";
    private UserType tipo = UserType.NONE;
    private UserStatus status = UserStatus.NONE;

    //================================================================================
    // Getters
    //================================================================================
    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailAlexa() {
        return emailAlexa;
    }

    public UserType getTipo() {
        return tipo;
    }

    public UserStatus getStatus() {
        return status;
    }
}
