// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.listeners;

import com.media.atkit.beans.ControlInfo;

import java.util.List;

/** Results of shared-control requests. */
public interface OnContronListener {
    void pinCodeResult(boolean success, String placeNo, String pinCode, String msg);

    void controlQuery(boolean success, List<ControlInfo> infos, String msg);

    void controlDistribute(boolean success, List<ControlInfo> infos);
}
