// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCallbackUtil {
    public static final String STATUS = "status";
    public static final String DATA = "data";

    /** {"status": status, "data": data} as a string. */
    public static String getCallbackData(int status, String data) {
        try {
            return new JSONObject().put(STATUS, status).put(DATA, data).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
