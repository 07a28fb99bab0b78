// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleToJson {
    /** Each key of the bundle with its value; nested bundles become nested objects. */
    public static JSONObject convertBundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) return json;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, value instanceof Bundle ? convertBundleToJson((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
