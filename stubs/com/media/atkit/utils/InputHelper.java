// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import com.media.atkit.IPriviLioVideoView;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP;
import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputState;

/** Key strokes typed into the remote machine for text editing. */
public class InputHelper {
    public static void sendBackspace(IPriviLioVideoView view) {
        send(view, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkBack);
    }

    /** Ctrl+A. */
    public static void sendSelectAll(IPriviLioVideoView view) {
        send(view, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkControl, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkA);
    }

    /** Presses the keys in order, then releases them in reverse order. */
    private static void send(IPriviLioVideoView view, HMOneInputOPData_InputOP... keys) {
        HMInputOpData data = new HMInputOpData();
        for (HMOneInputOPData_InputOP key : keys) data.opListArray.add(op(key, HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown));
        for (int i = keys.length - 1; i >= 0; i--) data.opListArray.add(op(keys[i], HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp));
        view.cmdToCloud(data);
    }

    private static HMInputOpData.HMOneInputOPData op(HMOneInputOPData_InputOP key, HMOneInputOPData_InputState state) {
        HMInputOpData.HMOneInputOPData op = new HMInputOpData.HMOneInputOPData();
        op.inputOp = key;
        op.inputState = state;
        return op;
    }
}
