// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP;
import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputState;

import java.util.List;

/**
 * Input messages for layout keys. A keyboard rocker holds the virtual-key codes of its up, down,
 * left and right keys in keyCodes; each direction presses its keys and releases the others.
 */
public class HMInputOpDataUtils {
    public static HMOneInputOPData_InputOP getInputOp(int value) {
        return HMOneInputOPData_InputOP.valueOf(value);
    }

    public static HMInputOpData directionUp(KeyInfo key) { return direction(key, true, false, false, false); }

    public static HMInputOpData directionDown(KeyInfo key) { return direction(key, false, true, false, false); }

    public static HMInputOpData directionLeft(KeyInfo key) { return direction(key, false, false, true, false); }

    public static HMInputOpData directionRight(KeyInfo key) { return direction(key, false, false, false, true); }

    public static HMInputOpData directionUpLeft(KeyInfo key) { return direction(key, true, false, true, false); }

    public static HMInputOpData directionUpRight(KeyInfo key) { return direction(key, true, false, false, true); }

    public static HMInputOpData directionDownLeft(KeyInfo key) { return direction(key, false, true, true, false); }

    public static HMInputOpData directionDownRight(KeyInfo key) { return direction(key, false, true, false, true); }

    public static HMInputOpData directionDownCenter(KeyInfo key) { return direction(key, false, false, false, false); }

    /** null when the key has no four key codes. */
    private static HMInputOpData direction(KeyInfo key, boolean... pressed) {
        List<String> codes = key.getKeyCodes();
        if (codes == null || codes.size() < 4) return null;
        HMInputOpData data = new HMInputOpData();
        for (int i = 0; i < 4; i++) {
            HMOneInputOPData_InputOP op;
            try {
                op = getInputOp(Integer.parseInt(codes.get(i)));
            } catch (NumberFormatException e) {
                op = null;
            }
            if (op == null) continue;
            HMInputOpData.HMOneInputOPData one = new HMInputOpData.HMOneInputOPData();
            one.inputOp = op;
            one.inputState = pressed[i] ? HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown
                    : HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
            data.opListArray.add(one);
        }
        return data;
    }
}
