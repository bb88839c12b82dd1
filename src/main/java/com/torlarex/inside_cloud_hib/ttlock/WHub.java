/*
 * Holds one hub's details and the locks attached to it, and turns them into a JSON object for
 * output. The toJson method writes the hub fields under "hub…" keys, even though the fields
 * themselves are named gateway…. It then adds a "locks" array built by calling WLock.toJson on
 * each entry in the shared locks list. Each hub owns its own list, created empty by both
 * constructors. Callers fill that list through getLocks or swap it out with setLocks.
 */
package com.torlarex.inside_cloud_hib.ttlock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WHub {
    private int gatewayId;
    private String gatewayMac;
    private String gatewayName;
    private int gatewayVersion;
    private String networkName;
    private int lockNum;
    private int isOnline;
    /**
     * Owned by the hub and filled by callers; lockNum is a separate stored count and is never
     * recomputed from this list's size.
     */
    private ArrayList<WLock> locks;


    /**
     * Each lock is serialized with WLock.toJson, which replaces an empty alias with the lock name,
     * so building a hub's JSON can change the aliases of its locks; the locks list must be
     * non-null or the loop throws.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        json.put("hubId", gatewayId);
        json.put("hubName", gatewayName);
        json.put("hubMac", gatewayMac);
        json.put("hubVersion", gatewayVersion);
        json.put("networkName", networkName);
        json.put("lockNum", lockNum);
        json.put("isOnline", isOnline);

        JSONArray arr = new JSONArray();
        for (WLock lock : locks) {
            arr.put(lock.toJson());
        }

        json.put("locks", arr);

        return json;
    }

    /**
     * Uses -1 for numbers and "" for strings as "not set" markers, so an unfilled hub still
     * serializes without nulls.
     */
    public WHub() {
        this.locks = new ArrayList<>();

        this.gatewayId = -1;
        this.gatewayName = "";
        this.gatewayMac = "";
        this.gatewayVersion = -1;
        this.networkName = "";
        this.lockNum = -1;
        this.isOnline = -1;
    }

    public WHub(int gatewayId, String gatewayMac, String gatewayName, int gatewayVersion, String networkName, int lockNum, int isOnline) {
        this.gatewayId = gatewayId;
        this.gatewayMac = gatewayMac;
        this.gatewayName = gatewayName;
        this.gatewayVersion = gatewayVersion;
        this.networkName = networkName;
        this.lockNum = lockNum;
        this.isOnline = isOnline;

        this.locks = new ArrayList<>();
    }

    public int getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(int gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public int getGatewayVersion() {
        return gatewayVersion;
    }

    public void setGatewayVersion(int gatewayVersion) {
        this.gatewayVersion = gatewayVersion;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public int getLockNum() {
        return lockNum;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Returns the live list rather than a copy, so adding locks here changes what toJson emits.
     */
    public ArrayList<WLock> getLocks() {
        return locks;
    }

    /**
     * Stores the given reference as it is; passing null leaves toJson to fail with a
     * NullPointerException at its loop.
     */
    public void setLocks(ArrayList<WLock> locks) {
        this.locks = locks;
    }

    @Override
    public String toString() {
        // Leaves out the locks list, so only the hub's own fields appear.
        return "WHub{" +
                "gatewayId=" + gatewayId +
                ", gatewayMac=" + gatewayMac +
                ", gatewayName=" + gatewayName +
                ", gatewayVersion=" + gatewayVersion +
                ", networkName=" + networkName +
                ", lockNum=" + lockNum +
                ", isOnline=" + isOnline +
                '}';
    }
}
