/*
 * Lists user statuses with int codes 0 to 3, and getStatusByDescription turns a code back into a
 * constant.
 */
package com.torlarex.inside_cloud_hib.model;

public enum UserStatus {
    LIBERADO(0),
    BLOQUEADO(1),
    INATIVO(2),
    NONE(3);

    private final int description;


    private UserStatus(int description){
        this.description = description;
    }

    public int getDescription(){
        return this.description;
    }


    public static UserStatus getStatusByDescription(int desc){

        // Any code other than 0, 1 or 2 falls through to NONE, so this never returns null; 3 and
        // -5 both give NONE.
        switch(desc){
            case 0:
                return LIBERADO;
            case 1:
                return BLOQUEADO;
            case 2:
                return INATIVO;
        }

        return NONE;
    }
}
