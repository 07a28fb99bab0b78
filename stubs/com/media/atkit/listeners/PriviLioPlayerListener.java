// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

/** The app's view of a session: status callbacks as JSON ({"status": code, "data": text}) and errors. */
public interface PriviLioPlayerListener {
    void privilioPlayerStatusCallback(String statusJson);

    void onPlayerError(int errorCode, String errorMsg);
}
