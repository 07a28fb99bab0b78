// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import android.content.Context;

import com.media.atkit.IPriviLioVideoView;

public interface IViewFactory {
    IPriviLioVideoView getHmcpVideoView(Context context, String streamType, boolean renderFlag);
}
