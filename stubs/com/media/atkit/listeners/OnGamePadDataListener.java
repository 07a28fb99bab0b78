// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.sdk.GamePadData;

public interface OnGamePadDataListener {
    void onGamePadData(int index, GamePadData data);
}
