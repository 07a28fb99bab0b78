// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.atkit.beans.ChannelInfo;

public interface OnGameIsAliveListener {
    void success(ChannelInfo channelInfo);

    void fail(String errorInfo);
}
