// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.key;

import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP;

/** Between keyboard key codes (Windows virtual-key codes) and keyboard operations. */
public class HmToVirtualKey {
    /** The keyboard operation of a virtual-key code, or null. */
    public static HMOneInputOPData_InputOP priviLioToHmcp2(int keyCode) {
        HMOneInputOPData_InputOP op = HMOneInputOPData_InputOP.valueOf(keyCode);
        return op != null && !op.isMouse() && !op.isVirtualStick() ? op : null;
    }

    public static int getButtonInfo(HMOneInputOPData_InputOP op) {
        return op.getValue();
    }
}
