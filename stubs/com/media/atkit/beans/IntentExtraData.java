// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.beans;

import org.json.JSONObject;

/** Extra start data handed on to the cloud as JSON. */
public class IntentExtraData {
    private final JSONObject json = new JSONObject();

    public JSONObject getIntentExtraDataJson() { return json; }
}
