/*
 * Turns on-screen key presses and releases into input-op messages and hands them to a cloud
 * command listener. Each call builds one HMInputOpData, and the key's type string decides the
 * entry it holds. Mouse buttons send a down or up state and wheel keys send a signed step. Gamepad
 * keys either send a full or zero trigger value, or update the shared stick-key map in
 * KeyConstants and send the value recomputed from it. An unmatched type still sends a message with
 * an empty op list.
 */
package com.media.atkit.listeners;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.constants.KeyConstants;
import com.media.atkit.utils.HMInputOpDataUtils;

public class OnKeyEventListenerImp implements OnKeyEventListener {

    private CmdToCloudListener cmdListener;

    public OnKeyEventListenerImp(CmdToCloudListener cmdListener) {
        this.cmdListener = cmdListener;
    }

    @Override
    public void onButtonPress(KeyInfo keyInfo, Boolean isPress) {
        String keyType = keyInfo.getType();
        HMInputOpData hmInputOpData = new HMInputOpData();
        HMInputOpData.HMOneInputOPData mouseValue = new HMInputOpData.HMOneInputOPData();
        int inputOp = keyInfo.getInputOp();
        switch (keyType) {
            // Mouse buttons and the round key carry only a press state, with no value.
            case "kb-mouse-lt":
            case "kb-mouse-rt":
            case "kb-mouse-md":
            case "kb-round":
                if (isPress) {
                    mouseValue.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
                } else {
                    mouseValue.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                }
                mouseValue.inputOp = HMInputOpDataUtils.getInputOp(keyInfo.getInputOp());
                hmInputOpData.opListArray.add(mouseValue);
                break;
            // A wheel press sends 1 for up and -1 for down; a release sends 0 so scrolling stops.
            case "kb-mouse-up":
            case "kb-mouse-down":
                mouseValue.inputOp = HMInputOpDataUtils.getInputOp(keyInfo.getInputOp());
                if (isPress) {
                    if (keyType.equals("kb-mouse-up")) {
                        mouseValue.value = 1;
                    } else {
                        mouseValue.value = -1;
                    }
                } else {
                    mouseValue.value = 0;
                }
                hmInputOpData.opListArray.add(mouseValue);
                break;
            case "xbox-round-small":
            case "xbox-round-medium":
            case "xbox-elliptic":
                mouseValue.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons;
                // calStickValue takes no arguments, so this key's flag must be stored in the
                // shared map before the call for this press or release to count.
                KeyConstants.stickKeyMaps.put(inputOp, isPress);
                mouseValue.value = KeyConstants.calStickValue();
                hmInputOpData.opListArray.add(mouseValue);
                break;
            case "xbox-square":
                // Only the two triggers keep their own op code; every other square key is reported
                // as a button.
                if ((inputOp == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger.getValue()) ||
                    (inputOp == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger.getValue())) {
                    mouseValue.inputOp = HMInputOpDataUtils.getInputOp(inputOp);
                } else {
                    mouseValue.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons;
                }
                if ((inputOp == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger.getValue()) ||
                    (inputOp == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger.getValue())) {
                    if (isPress) {
                        // Triggers send 255 when pressed and 0 when released, so a trigger is
                        // either fully pulled or let go.
                        mouseValue.value = 255;
                    } else {
                        mouseValue.value = 0;
                    }
                } else {
                    // Non-trigger square keys go through the same shared map as the round and
                    // elliptic gamepad keys above.
                    KeyConstants.stickKeyMaps.put(inputOp, isPress);
                    mouseValue.value = KeyConstants.calStickValue();
                }
                hmInputOpData.opListArray.add(mouseValue);
                break;
        }
        // With no listener the built message is dropped without error.
        if (cmdListener != null) cmdListener.cmdToCloud(hmInputOpData);
    }

}
