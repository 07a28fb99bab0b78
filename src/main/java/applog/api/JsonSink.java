/*
 * Receiver of one JSON object per event, tagged with a category string.
 */
package applog.api;

import org.json.JSONObject;

public interface JsonSink {
    void onEvent(String category, JSONObject json);
}
