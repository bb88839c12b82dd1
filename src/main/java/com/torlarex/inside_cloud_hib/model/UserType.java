/*
 * Lists user types with int codes 1, 2, 4, 5 and -1, which getTypeByDescription maps back to
 * constants.
 */
package com.torlarex.inside_cloud_hib.model;

public enum UserType {
    ADMIN(1),
    INTEGRADOR(2),
    USUARIO_FINAL(4),
    USUARIO_SECUNDARIO(5),
    NONE(-1);

    private final int description;


    private UserType(int description){
        this.description = description;
    }

    public int getDescription(){
        return this.description;
    }


    public static UserType getTypeByDescription(int desc){

        // Code 3 has no constant; it and every other unmatched code, including NONE's own -1,
        // return NONE rather than null.
        switch(desc){
            case 1:
                return ADMIN;
            case 2:
                return INTEGRADOR;
            case 4:
                return USUARIO_FINAL;
            case 5:
                return USUARIO_SECUNDARIO;
        }

        return NONE;
    }
}
