/*
 * Describes one module and renders it as JSON in two shapes. getJSONObject adds a display label,
 * the numeric type id and the curtain count. getJSONObjectWithProject adds a nested summary of the
 * linked MetadataProjetov3. Both read moduleType and integrador, and the second also reads projeto
 * and its two users, so those must be non-null when either method is called. The constructor fills
 * all of them with fresh objects, and the private getFormatModuleName switch builds the label.
 */
package com.torlarex.inside_cloud_hib.model;

import org.json.JSONObject;

public class Module {
    private int id;
    private String nome;
    private ModuleType moduleType;
    private User integrador;
    private String mac;
    /**
     * An int id that also appears after "ID: " in the label; -1 means not set.
     */
    private int ip;
    private int fkProjeto;
    /**
     * Boxed so it can be null, which is its default, unlike fkProjeto, which is a plain int using
     * -1.
     */
    private Integer fkProjeto2;
    private String token;
    private MetadataProjetov3 projeto;
    private int numberCurtains;
    private int blockStatus;
    private String blockPass;
    private String blockData;
    private String mqttUrl;

    public Module() {
        this.id = -1;
        this.nome = "";
        // WINNERX is the default type, so a module never given a type still gets a label starting
        // with "W-Winner X ID: ".
        this.moduleType = ModuleType.WINNERX;
        this.integrador = new User();
        this.mac = null;
        this.ip = -1;
        this.fkProjeto = -1;
        this.fkProjeto2 = null;
        this.token = null;
        this.projeto = new MetadataProjetov3();
        this.numberCurtains = 0;
        this.blockStatus = 0;
        this.blockPass = "";
        this.blockData = "";
        // The default equals MQTT_ANTIGO's description, so MQTTServerType.getTypeByUrl maps an
        // untouched module to MQTT_ANTIGO. A URL that is not exactly one of the two broker strings
        // maps to NONE.
        this.mqttUrl = "mqtt://broker-legacy.example";
    }

    public String getMqttUrl() {
        return mqttUrl;
    }

    public void setMqttUrl(String mqttUrl) {
        this.mqttUrl = mqttUrl;
    }

    public String getBlockData() {
        return blockData;
    }

    public void setBlockData(String blockData) {
        this.blockData = blockData;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public String getBlockPass() {
        return blockPass;
    }

    public void setBlockPass(String blockPass) {
        this.blockPass = blockPass;
    }

    public int getNumberCurtains() {
        return numberCurtains;
    }

    public void setNumberCurtains(int numberCurtains) {
        this.numberCurtains = numberCurtains;
    }

    public MetadataProjetov3 getProjeto() {
        return projeto;
    }

    public void setProjeto(MetadataProjetov3 projeto) {
        this.projeto = projeto;
    }

    /**
     * For example, moduleType WINNERX, ip 12 and numberCurtains 3 give label "W-Winner X ID: 12"
     * and curtains as the string "3", while ip and status stay numbers.
     */
    public JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        json.put("id_modulo", id);
        json.put("nome", nome);
        // A null moduleType throws NullPointerException here, before the label switch is reached.
        json.put("module_type", moduleType.getDescription());
        json.put("fk_integrador", integrador.getId());
        // org.json removes a key put with a null value, so with the default null mac, token and
        // fkProjeto2, the keys mac, token and fk_projeto2 do not appear.
        json.put("mac", mac);
        json.put("ip", ip);
        json.put("fk_projeto", fkProjeto);
        json.put("fk_projeto2", fkProjeto2);
        json.put("token", token);
        json.put("curtains", String.valueOf(numberCurtains));
        json.put("type", ModuleType.getModuleTypeId(moduleType));
        json.put("label", getFormatModuleName(this.moduleType, ip));
        json.put("status", blockStatus);
        json.put("pass", blockPass);
        json.put("data", blockData);
        json.put("mqtt_url", mqttUrl);

        return json;
    }

    /**
     * Writes the same base fields as getJSONObject minus curtains, type and label, and adds a
     * projeto object built from the linked project. The project's integrador and usuarioFinal
     * contribute only their ids. Null ipInicial or nome values drop their keys from the nested
     * object.
     */
    public JSONObject getJSONObjectWithProject() {
        JSONObject json = new JSONObject();
        json.put("id_modulo", id);
        json.put("nome", nome);
        json.put("module_type", moduleType.getDescription());
        json.put("fk_integrador", integrador.getId());
        json.put("mac", mac);
        json.put("ip", ip);
        json.put("fk_projeto", fkProjeto);
        json.put("fk_projeto2", fkProjeto2);
        json.put("token", token);
        json.put("status", blockStatus);
        json.put("pass", blockPass);
        json.put("data", blockData);

        JSONObject proj = new JSONObject();
        proj.put("id", this.projeto.getId());
        proj.put("fk_integrador", this.projeto.getIntegrador().getId());
        proj.put("ip_inicial", this.projeto.getIpInicial());
        proj.put("nome", this.projeto.getNome());
        proj.put("SSIDs", this.projeto.getSsids());
        proj.put("fk_usuario_final", this.projeto.getUsuarioFinal().getId());

        json.put("projeto", proj);
        json.put("mqtt_url", mqttUrl);

        return json;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public User getIntegrador() {
        return integrador;
    }

    public void setIntegrador(User integrador) {
        this.integrador = integrador;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public int getFkProjeto() {
        return fkProjeto;
    }

    public void setFkProjeto(int fkProjeto) {
        this.fkProjeto = fkProjeto;
    }

    public Integer getFkProjeto2() {
        return fkProjeto2;
    }

    public void setFkProjeto2(Integer fkProjeto2) {
        this.fkProjeto2 = fkProjeto2;
    }

    /**
     * Builds the label from a fixed prefix followed by the ip in decimal; -1 gives, for example,
     * "HUB ID: -1". Any enum constant without a case here gets an empty string, so adding a
     * ModuleType constant without a matching case leaves it with a blank label.
     */
    private String getFormatModuleName(ModuleType moduleType, int ip) {
        switch (moduleType) {
            case MULTI:
                return "W-Multi ID: " + String.valueOf(ip);
            case MULTI_MINI:
                return "W-Multi Mini ID: " + String.valueOf(ip);
            case DIMMER_AC:
                return "W-Dimmer AC ID: " + String.valueOf(ip);
            case DIMMER_DC:
                return "W-Dimmer DC ID: " + String.valueOf(ip);
            case LEAP_IR:
                return "W-Leap IR ID: " + String.valueOf(ip);
            case LEAP_RF:
                return "W-Leap RF ID: " + String.valueOf(ip);
            case WINNER:
                return "W-Winner ID: " + String.valueOf(ip);
            case WNANO:
                return "W-Nano ID: " + String.valueOf(ip);
            case WNANO_DIMMER:
                return "W-Nano Dimmer ID: " + String.valueOf(ip);
            case DIMMER010:
                return "W-Dimmer 0/10 ID: " + String.valueOf(ip);
            case WDIMMERX:
                return "W-Dimmer X ID: " + String.valueOf(ip);
            case WLEAPX:
                return "W-Leap X ID: " + String.valueOf(ip);
            case WSHADES:
                return "W-Shades ID: " + String.valueOf(ip);
            case WBUILDERS:
                return "W-Builders ID: " + String.valueOf(ip);
            case WINNERX:
                return "W-Winner X ID: " + String.valueOf(ip);
            case HUB:
                return "HUB ID: " + String.valueOf(ip);
            case W_R_NS:
                return "W-R-NS ID: " + String.valueOf(ip);
            case W_R_NS2:
                return "W-R-NS2 ID: " + String.valueOf(ip);
            case W_IR_NS:
                return "W-IR-NS ID: " + String.valueOf(ip);
            case W_D_NS:
                return "W-D-NS ID: " + String.valueOf(ip);
            case WNANO2:
                return "W-Nano 2 ID: " + String.valueOf(ip);
            case W_SH_NS:
                return "W-SH-NS ID: " + String.valueOf(ip);
            case WSENSES:
                return "W-Senses ID: " + String.valueOf(ip);
            case WNET_INSIDE_CLOUD:
                return "W-Net Inside Cloud ID: " + String.valueOf(ip);
            case WNANO6:
                return "W-Nano 6 ID: " + String.valueOf(ip);
            default:
                return "";
        }
    }

    /**
     * Leaves out blockStatus, blockPass, blockData and mqttUrl. projeto prints through
     * MetadataProjetov3, which has no toString override, so it shows as a class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "Module{" +
                "id=" + id +
                ", nome=" + nome +
                ", moduleType=" + moduleType +
                ", integrador=" + integrador +
                ", mac=" + mac +
                ", ip=" + ip +
                ", fkProjeto=" + fkProjeto +
                ", fkProjeto2=" + fkProjeto2 +
                ", token=" + token +
                ", projeto=" + projeto +
                ", numberCurtains=" + numberCurtains +
                '}';
    }
}
