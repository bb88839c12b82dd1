/*
 * Describes one lock and offers two JSON views of it: a full one with battery, signal, category
 * and room fields, and a shorter project one. Both views replace an empty alias with the lock name
 * and store that back in the field, so the change outlives the call. Every constructor sets the
 * category to CATEGORY_SECURITY and fills the fields it doesn't take with -1, "" or null. The hub,
 * order and Alexa fields are only kept for callers and are never written to JSON or to toString.
 */
package com.torlarex.inside_cloud_hib.ttlock;

import com.torlarex.inside_cloud_hib.model.CategoryType;

import org.json.JSONObject;

public class WLock {
    private int lockId;
    private String lockName;
    private String lockAlias;
    private String lockMac;
    private int electricQuantity;
    private int hasGateway;
    private String lockData;
    private int groupId;
    private String groupName;
    private long dateInit;
    private int rssi;

    /**
     * Never null after construction; toJson calls getDescription on it, so passing null to
     * setCategory makes toJson throw.
     */
    private CategoryType category;
    private int fkAmbiente;
    /**
     * The fields from here down to controlByAlexa appear in neither JSON view nor in toString;
     * callers reach them only through the getters.
     */
    private String hubMac;
    private int ordem;
    private int idwlock;
    private boolean controlByAlexa;

 /**
  * Some keys differ from the field names: hasGateway is written as "hasHub", fkAmbiente as
  * "fk_ambiente", and category as its description text rather than the enum name.
  */
 public JSONObject toJson() {
        JSONObject json = new JSONObject();

        json.put("lockId", lockId);
        json.put("lockName", lockName);
        // without an alias the lock name is used (and kept)
        if (lockAlias.isEmpty()){
            // For example, with lockName "Front" and lockAlias "", both keys get "Front", and
            // getLockAlias returns "Front" afterwards; a null alias throws here, because isEmpty
            // is called on it.
            lockAlias= lockName;
        }
        json.put("lockAlias", lockAlias);
        json.put("lockMac", lockMac);
        json.put("electricQuantity", electricQuantity);
        json.put("hasHub", hasGateway);
        json.put("lockData", lockData);
        json.put("groupId", groupId);
        json.put("groupName", groupName);
        json.put("dateInit", dateInit);
        json.put("rssi", rssi);
        json.put("fk_ambiente", fkAmbiente);
        json.put("category", category.getDescription());
        json.put("idwlock", idwlock);




        return json;
    }

 /**
  * A smaller view that leaves out electricQuantity, hasHub, rssi, fk_ambiente, category and
  * idwlock, but still writes the empty-alias fallback back into the field.
  */
 public JSONObject toJsonProject() {
        JSONObject json = new JSONObject();

        json.put("lockId", lockId);
        json.put("lockName", lockName);
        if (lockAlias.isEmpty()){
            lockAlias= lockName;
        }
        json.put("lockAlias", lockAlias);
        json.put("lockMac", lockMac);
        json.put("lockData", lockData);
        json.put("groupId", groupId);
        json.put("groupName", groupName);
        json.put("dateInit", dateInit);


        return json;
    }

    /**
     * Sets dateInit to 0 and every other numeric field to -1, so a reader can tell that no value
     * was given.
     */
    public WLock() {
        this.lockId = -1;
        this.lockName = "";
        this.lockAlias = "";
        this.lockMac = "";
        this.electricQuantity = -1;
        this.hasGateway = -1;
        this.lockData = "";
        this.groupId = -1;
        this.groupName = "";
        this.dateInit = 0;
        this.rssi = -1;
        this.category= CategoryType.CATEGORY_SECURITY;
        this.fkAmbiente = -1;
        this.hubMac = null;
        this.ordem = -1;
        this.idwlock = -1;
        this.controlByAlexa=false;

    }

    /**
     * rssi is not set here, so it keeps Java's default of 0 instead of the -1 the other
     * constructors use; lockAlias must be non-null before either toJson method runs.
     */
    public WLock(int lockId, String lockName, String lockAlias, String lockMac,int electricQuantity, int hasGateway, String lockData, int groupId, String groupName, long dateInit) {
        this.lockId = lockId;
        this.lockName = lockName;
        this.lockAlias = lockAlias;
        this.lockMac = lockMac;
        this.electricQuantity = electricQuantity;
        this.hasGateway = hasGateway;
        this.lockData = lockData;
        this.groupId = groupId;
        this.groupName = groupName;
        this.dateInit = dateInit;
        this.category= CategoryType.CATEGORY_SECURITY;
        this.fkAmbiente = -1;
        this.hubMac = null;
        this.ordem = -1;
        this.idwlock = -1;
        this.controlByAlexa=false;

    }

        /**
         * Takes only identity and signal data; the battery, gateway, group and date fields get the
         * same unset markers as the no-argument constructor.
         */
        public WLock(int lockId, String lockName, String lockAlias, String lockMac,int rssi) {
        this.lockId = lockId;
        this.lockName = lockName;
        this.lockAlias = lockAlias;
        this.lockMac = lockMac;
        this.rssi = rssi;
        this.electricQuantity = -1;
        this.hasGateway = -1;
        this.lockData = "";
        this.groupId = -1;
        this.groupName = "";
        this.dateInit = 0;
        this.category= CategoryType.CATEGORY_SECURITY;
        this.fkAmbiente = -1;
        this.hubMac = null;
        this.ordem = -1;
        this.idwlock = -1;
        this.controlByAlexa=false;


    }

    public boolean isControlByAlexa() {
        return controlByAlexa;
    }

    public void setControlByAlexa(boolean controlByAlexa) {
        this.controlByAlexa = controlByAlexa;
    }
    public int getIdwlock() {
        return idwlock;
    }

    public void setIdwlock(int idwlock) {
        this.idwlock = idwlock;
    }

    public String getHubMac() {
        return hubMac;
    }

    public void setHubMac(String hubMac) {
        this.hubMac = hubMac;
    }



    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public CategoryType getCategory() {
        return category;
    }

    public void setCategory(CategoryType category) {
        this.category = category;
    }

    public int getFkAmbiente() {
        return fkAmbiente;
    }

    public void setFkAmbiente(int fkAmbiente) {
        this.fkAmbiente = fkAmbiente;
    }

    public int getLockId() {
        return lockId;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public void setHasGateway(int hasGateway) {
        this.hasGateway = hasGateway;
    }

    public String getLockData() {
        return lockData;
    }

    public void setLockData(String lockData) {
        this.lockData = lockData;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getDateInit() {
        return dateInit;
    }

    public void setDateInit(long dateInit) {
        this.dateInit = dateInit;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // Covers only the lock fields from lockId through rssi; category, fkAmbiente, hubMac,
        // ordem, idwlock and controlByAlexa are left out.
        return "WLock{" +
                "lockId=" + lockId +
                ", lockName=" + lockName +
                ", lockAlias=" + lockAlias +
                ", lockMac=" + lockMac +
                ", electricQuantity=" + electricQuantity +
                ", hasGateway=" + hasGateway +
                ", lockData=" + lockData +
                ", groupId=" + groupId +
                ", groupName=" + groupName +
                ", dateInit=" + dateInit +
                ", rssi=" + rssi +
                '}';
    }
}
