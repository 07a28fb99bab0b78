// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import org.json.JSONObject;

public interface OnReconnectListener {
    void onReconnect(JSONObject reconnectData);
}
