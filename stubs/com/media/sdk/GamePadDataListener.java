// Stand-in for the streaming SDK (com.media.sdk, not served by any registry): the members this app calls.
package com.media.sdk;

public interface GamePadDataListener {
    int onGamePadData(int index, GamePadData data);
}
