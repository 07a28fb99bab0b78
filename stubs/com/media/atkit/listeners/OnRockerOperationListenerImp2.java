// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.atkit.IPriviLioVideoView;

/** Like OnRockerOperationListenerImp, sending through the view's cmdToCloud2. */
public class OnRockerOperationListenerImp2 extends OnRockerOperationListenerImp {
    public OnRockerOperationListenerImp2(IPriviLioVideoView view) {
        super(view::cmdToCloud2);
    }
}
