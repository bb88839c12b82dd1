/*
 * Sorts JSON objects by ascending integer "ordem"; a missing or non-numeric ordem counts as 0.
 */
package com.torlarex.inside_cloud_hib.model;

import java.util.Comparator;

import org.json.JSONObject;

public class MyJSONComparator implements Comparator<JSONObject>{
    public int compare(JSONObject left, JSONObject right) {
        Integer ordem1 = left.optInt("ordem");
        Integer ordem2 = right.optInt("ordem");
        return ordem1.compareTo(ordem2);
    }
}
