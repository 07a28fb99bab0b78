// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.privilio.keyboard.sa.constants.HMInputOpData;

public interface CmdToCloudListener {
    void cmdToCloud(HMInputOpData opData);
}
