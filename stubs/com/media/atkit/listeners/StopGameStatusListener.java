// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.atkit.enums.StopGameStatus;

public interface StopGameStatusListener {
    void onStopGameStatusChange(StopGameStatus status);
}
