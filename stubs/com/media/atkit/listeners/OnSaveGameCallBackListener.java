// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

public interface OnSaveGameCallBackListener {
    void success(boolean result);

    void fail(int errorCode, String errorInfo);
}
