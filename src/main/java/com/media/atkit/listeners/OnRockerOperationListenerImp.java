/*
 * Turns joystick (rocker) events into input-op messages for the cloud command listener. Direction
 * events map each of the nine Direction values to a message built by HMInputOpDataUtils.
 * Continuous moves scale the stick offsets to the gamepad axis range and send X and Y together for
 * the left or right thumbstick. Neither path checks the listener for null, so it must be non-null
 * before any event that produces a message arrives.
 */
package com.media.atkit.listeners;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnRockerOperationListener;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.model.Direction;
import com.media.atkit.utils.HMInputOpDataUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Objects;

public class OnRockerOperationListenerImp implements OnRockerOperationListener {

    private CmdToCloudListener cmdListener;

    public OnRockerOperationListenerImp(CmdToCloudListener cmdListener) {
        this.cmdListener = cmdListener;
    }

    @Override
    public void onRockerDirection(KeyInfo keyInfo, Direction direction) {
        // Stays null for a direction the switch does not list, in which case nothing is sent.
        HMInputOpData opData = null;
        LogUtils.d("onRockerDirection direction: " +  direction);
        switch (direction) {
            case DIRECTION_LEFT: //左
                opData = HMInputOpDataUtils.directionLeft(keyInfo);
                break;
            case DIRECTION_RIGHT: //右
                opData = HMInputOpDataUtils.directionRight(keyInfo);
                break;
            case DIRECTION_UP: //上
                opData = HMInputOpDataUtils.directionUp(keyInfo);
                break;
            case DIRECTION_DOWN: //下
                opData = HMInputOpDataUtils.directionDown(keyInfo);
                break;
            case DIRECTION_UP_LEFT: //左上
                opData = HMInputOpDataUtils.directionUpLeft(keyInfo);
                break;
            case DIRECTION_UP_RIGHT: //右上
                opData = HMInputOpDataUtils.directionUpRight(keyInfo);
                break;
            case DIRECTION_DOWN_LEFT: //左下
                opData = HMInputOpDataUtils.directionDownLeft(keyInfo);
                break;
            case DIRECTION_DOWN_RIGHT: //右下
                opData = HMInputOpDataUtils.directionDownRight(keyInfo);
                break;
            case DIRECTION_CENTER: //中心
                opData = HMInputOpDataUtils.directionDownCenter(keyInfo);
                break;
        }
        if (opData != null) this.cmdListener.cmdToCloud(opData);
    }

    /**
     * Each offset is multiplied by 32767 and truncated toward zero, e.g. a distanceX of 0.5 gives
     * (int) 16383.5 = 16383.
     */
    @Override
    public void onRockerMove(KeyInfo keyInfo, float distanceX, float distanceY) {
        //手柄使用 32767
        int evenX = (int) (distanceX * 32767);
        int evenY = (int) (distanceY * 32767);

        String type = keyInfo.getType();
        HMInputOpData hmInputOpData = null;
        // Objects.equals also accepts a null type, which then matches neither branch and sends
        // nothing.
        if(Objects.equals(type, "xbox-rock-lt")) {
            hmInputOpData = new HMInputOpData();
            // Both axes go into one message, so the receiver gets X and Y of the same move
            // together.
            HMInputOpData.HMOneInputOPData data1 = new HMInputOpData.HMOneInputOPData();
            data1.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLx;
            data1.value = evenX;
            hmInputOpData.opListArray.add(data1);
            HMInputOpData.HMOneInputOPData data2 = new HMInputOpData.HMOneInputOPData();
            data2.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLy;
            data2.value = evenY;
            hmInputOpData.opListArray.add(data2);
        } else if(Objects.equals(type, "xbox-rock-rt")) {
            hmInputOpData = new HMInputOpData();
            HMInputOpData.HMOneInputOPData data1 = new HMInputOpData.HMOneInputOPData();
            data1.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRx;
            data1.value = evenX;
            hmInputOpData.opListArray.add(data1);
            HMInputOpData.HMOneInputOPData data2 = new HMInputOpData.HMOneInputOPData();
            data2.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRy;
            data2.value = evenY;
            hmInputOpData.opListArray.add(data2);
        }
        // Rocker types other than the two thumbsticks leave the message null and send nothing.
        if (hmInputOpData != null) {
            this.cmdListener.cmdToCloud(hmInputOpData);
        }
    }
}
