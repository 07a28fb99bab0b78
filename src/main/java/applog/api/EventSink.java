/*
 * Event receiver with five entry points: category/action pairs, page events with JSON text, and
 * session, JSON and stat events that carry an enabled flag. Only onSessionEvent declares
 * JSONException, so its callers must catch it or pass it on.
 */
package applog.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventSink {
    void onEvent(String category, String action);
    void onSessionEvent(boolean enabled, String extra, String category, String action, String label, String value, String id) throws JSONException;
    void onJsonEvent(boolean enabled, JSONObject json);
    void onPageEvent(String category, String action, String json);
    void onStatEvent(boolean enabled, JSONObject jsonObject);

}
