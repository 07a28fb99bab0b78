// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit;

import com.media.sdk.CursorData;

/** What AtKit reports to its owner. */
public interface IAtKitCallback {
    void onSceneChange(String scene, String data);

    void onCustomData(String type, byte[] data);

    void onCursorPos(int x, int y);

    void onCursorData(CursorData data);
}
