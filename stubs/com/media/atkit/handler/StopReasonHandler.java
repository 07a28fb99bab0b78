// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.handler;

import org.json.JSONObject;

public interface StopReasonHandler {
    /** true when the stop reason was dealt with. */
    boolean handleStopReason(JSONObject stopReasonData);
}
