/*
 * Mutable data holder with a name, a project key, seven day-named flags plus uma_vez, date and
 * time Strings, a status, a push flag, a time-zone ID, four int config values and a ChargeType.
 * One constructor fills in defaults and the other copies an existing instance field by field.
 * Every other member is a getter and setter pair with no validation and no checks across fields.
 */
package com.torlarex.inside_cloud_hib.model;

public class RegraV3 {
    private int idregra_v3;
    private String regra_v3_nome;
    private int regra_v3_fk_projeto_v3;
    /**
     * The seven day flags and uma_vez are independent booleans. The class does not require at
     * least one of them to be true, and it does not stop uma_vez from being set together with day
     * flags.
     */
    private boolean domingo;
    private boolean segunda;
    private boolean terca;
    private boolean quarta;
    private boolean quinta;
    private boolean sexta;
    private boolean sabado;
    private boolean uma_vez;
    /**
     * data, hora_inicial and hora_final are plain Strings that are never parsed here, so the
     * setters accept any text or null.
     */
    private String regra_v3_data;
    private String regra_v3_hora_inicial;
    private String regra_v3_hora_final;
    private int regra_v3_status;
    private boolean regra_v3_send_push;
    /**
     * The time-zone ID is kept as a String. The default "America/Sao_Paulo" is in the IANA
     * region/city form that java.time.ZoneId.of accepts, but nothing here checks a value passed to
     * the setter.
     */
    private String regra_v3_timezone_id;
    /**
     * The four config ints below all default to 1, not -1. An unfilled object therefore already
     * carries plausible-looking values for them.
     */
    private int regra_v3_hour_config_init;
    private int regra_v3_hour_config_end;
    private int regra_v3_cmd_type_init;
    private int regra_v3_cmd_type_end;

    /**
     * sensorType is set by the default constructor and copied by the copy constructor like every
     * other field.
     */
    private ChargeType sensorType;

    /**
     * Ids and the project key start at -1, Strings start empty and every flag starts false. status
     * and the four config ints start at 1, so a fresh object differs from a zero-filled one in
     * those five fields.
     */
    public RegraV3() {
        idregra_v3				    = -1;
        regra_v3_nome				= "";
        regra_v3_fk_projeto_v3	    = -1;
        domingo						= false;
        segunda						= false;
        terca						= false;
        quarta						= false;
        quinta						= false;
        sexta						= false;
        sabado						= false;
        uma_vez						= false;
        regra_v3_data				= "";
        regra_v3_hora_inicial		= "";
        regra_v3_hora_final			= "";
        regra_v3_status				= 1;
        regra_v3_send_push			= false;
        regra_v3_timezone_id		= "America/Sao_Paulo";
        regra_v3_hour_config_init	= 1;
        regra_v3_hour_config_end	= 1;
        regra_v3_cmd_type_init		= 1;
        regra_v3_cmd_type_end		= 1;
        sensorType                  = ChargeType.CHARGE_SENSOR_TEMP_AMB;
    }

    /**
     * Shallow copy: all 22 fields are assigned directly from regra, so the String and sensorType
     * references are shared with the source. Passing null throws NullPointerException on the first
     * field read. A field added to the class must also be added here, or copies will keep that
     * field's default without any error.
     */
    public RegraV3(RegraV3 regra) {
        idregra_v3				    = regra.idregra_v3;
        regra_v3_nome				= regra.regra_v3_nome;
        regra_v3_fk_projeto_v3	    = regra.regra_v3_fk_projeto_v3;
        domingo						= regra.domingo;
        segunda						= regra.segunda;
        terca						= regra.terca;
        quarta						= regra.quarta;
        quinta						= regra.quinta;
        sexta						= regra.sexta;
        sabado						= regra.sabado;
        uma_vez						= regra.uma_vez;
        regra_v3_data				= regra.regra_v3_data;
        regra_v3_hora_inicial		= regra.regra_v3_hora_inicial;
        regra_v3_hora_final			= regra.regra_v3_hora_final;
        regra_v3_status				= regra.regra_v3_status;
        regra_v3_send_push			= regra.regra_v3_send_push;
        regra_v3_timezone_id		= regra.regra_v3_timezone_id;
        regra_v3_hour_config_init	= regra.regra_v3_hour_config_init;
        regra_v3_hour_config_end	= regra.regra_v3_hour_config_end;
        regra_v3_cmd_type_init		= regra.regra_v3_cmd_type_init;
        regra_v3_cmd_type_end		= regra.regra_v3_cmd_type_end;
        // sensorType is copied last; because the assignment is by reference, the copy and the
        // source point to the same object.
        sensorType                  = regra.sensorType;
    }

    public ChargeType getSensorType() {
        return sensorType;
    }

    public void setSensorType(ChargeType sensorType) {
        this.sensorType = sensorType;
    }

    public int getIdregra_v3() {
        return idregra_v3;
    }

    public void setIdregra_v3(int idregra_v3) {
        this.idregra_v3 = idregra_v3;
    }

    public String getRegra_v3_nome() {
        return regra_v3_nome;
    }

    public void setRegra_v3_nome(String regra_v3_nome) {
        this.regra_v3_nome = regra_v3_nome;
    }

    public int getRegra_v3_fk_projeto_v3() {
        return regra_v3_fk_projeto_v3;
    }

    public void setRegra_v3_fk_projeto_v3(int regra_v3_fk_projeto_v3) {
        this.regra_v3_fk_projeto_v3 = regra_v3_fk_projeto_v3;
    }

    public boolean isDomingo() {
        return domingo;
    }

    public void setDomingo(boolean domingo) {
        this.domingo = domingo;
    }

    public boolean isSegunda() {
        return segunda;
    }

    public void setSegunda(boolean segunda) {
        this.segunda = segunda;
    }

    public boolean isTerca() {
        return terca;
    }

    public void setTerca(boolean terca) {
        this.terca = terca;
    }

    public boolean isQuarta() {
        return quarta;
    }

    public void setQuarta(boolean quarta) {
        this.quarta = quarta;
    }

    public boolean isQuinta() {
        return quinta;
    }

    public void setQuinta(boolean quinta) {
        this.quinta = quinta;
    }

    public boolean isSexta() {
        return sexta;
    }

    public void setSexta(boolean sexta) {
        this.sexta = sexta;
    }

    public boolean isSabado() {
        return sabado;
    }

    public void setSabado(boolean sabado) {
        this.sabado = sabado;
    }

    public boolean isUma_vez() {
        return uma_vez;
    }

    public void setUma_vez(boolean uma_vez) {
        this.uma_vez = uma_vez;
    }

    public String getRegra_v3_data() {
        return regra_v3_data;
    }

    public void setRegra_v3_data(String regra_v3_data) {
        this.regra_v3_data = regra_v3_data;
    }

    public String getRegra_v3_hora_inicial() {
        return regra_v3_hora_inicial;
    }

    public void setRegra_v3_hora_inicial(String regra_v3_hora_inicial) {
        this.regra_v3_hora_inicial = regra_v3_hora_inicial;
    }

    public String getRegra_v3_hora_final() {
        return regra_v3_hora_final;
    }

    public void setRegra_v3_hora_final(String regra_v3_hora_final) {
        this.regra_v3_hora_final = regra_v3_hora_final;
    }

    public int getRegra_v3_status() {
        return regra_v3_status;
    }

    public void setRegra_v3_status(int regra_v3_status) {
        this.regra_v3_status = regra_v3_status;
    }

    public boolean isRegra_v3_send_push() {
        return regra_v3_send_push;
    }

    public void setRegra_v3_send_push(boolean regra_v3_send_push) {
        this.regra_v3_send_push = regra_v3_send_push;
    }

    public String getRegra_v3_timezone_id() {
        return regra_v3_timezone_id;
    }

    public void setRegra_v3_timezone_id(String regra_v3_timezone_id) {
        this.regra_v3_timezone_id = regra_v3_timezone_id;
    }

    public int getRegra_v3_hour_config_init() {
        return regra_v3_hour_config_init;
    }

    public void setRegra_v3_hour_config_init(int regra_v3_hour_config_init) {
        this.regra_v3_hour_config_init = regra_v3_hour_config_init;
    }

    public int getRegra_v3_hour_config_end() {
        return regra_v3_hour_config_end;
    }

    public void setRegra_v3_hour_config_end(int regra_v3_hour_config_end) {
        this.regra_v3_hour_config_end = regra_v3_hour_config_end;
    }

    public int getRegra_v3_cmd_type_init() {
        return regra_v3_cmd_type_init;
    }

    public void setRegra_v3_cmd_type_init(int regra_v3_cmd_type_init) {
        this.regra_v3_cmd_type_init = regra_v3_cmd_type_init;
    }

    public int getRegra_v3_cmd_type_end() {
        return regra_v3_cmd_type_end;
    }

    public void setRegra_v3_cmd_type_end(int regra_v3_cmd_type_end) {
        this.regra_v3_cmd_type_end = regra_v3_cmd_type_end;
    }
}
