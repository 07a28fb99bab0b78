/*
 * Single-method callback that receives a long code and a string tag for each event.
 */
package applog.api;

public interface Callback {
    void onEvent(long code, String tag);
}
