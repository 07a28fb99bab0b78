/*
 * Three-way callback that receives a JSONObject for a header, for an event or for an error.
 */
package applog.api;

import org.json.JSONObject;

public interface JsonCallback {
    void onHeader(JSONObject obj);
    void onEvent(JSONObject obj);
    void onError(JSONObject obj);
}
