// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP;

/** Sorting key events of gamepads, and the gamepad state as one input message. */
public class GamePadUtils {
    public static boolean isGamepadButton(KeyEvent event) {
        return KeyEvent.isGamepadButton(event.getKeyCode());
    }

    /** D-pad keys that a gamepad's stick or hat produced. */
    public static boolean isSyntheticKey(KeyEvent event) {
        int code = event.getKeyCode();
        boolean dpad = code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_CENTER;
        return dpad && (event.isFromSource(InputDevice.SOURCE_JOYSTICK) || event.isFromSource(InputDevice.SOURCE_GAMEPAD));
    }

    public static boolean isGamePadEvent(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        if (device == null) return false;
        int s = device.getSources();
        return (s & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD || (s & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    /** A fallback key the system made up for the virtual keyboard device. */
    public static boolean isVirtualFallbackKey(KeyEvent event) {
        return isFallbackKey(event) && event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD;
    }

    public static boolean isFallbackKey(KeyEvent event) {
        return (event.getFlags() & KeyEvent.FLAG_FALLBACK) != 0;
    }

    /** Buttons, triggers and both sticks as one message, built from the pools. */
    public static HMInputOpData sendGamePadData(HMInputOpDataPool dataPool, HMOneInputOPDataPool opPool, int buttons,
                                                short leftTrigger, short rightTrigger, short lx, short ly, short rx, short ry) {
        HMInputOpData data = dataPool.get();
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons, buttons);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger, leftTrigger);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger, rightTrigger);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLx, lx);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLy, ly);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRx, rx);
        add(data, opPool, HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRy, ry);
        return data;
    }

    private static void add(HMInputOpData data, HMOneInputOPDataPool pool, HMOneInputOPData_InputOP op, int value) {
        HMInputOpData.HMOneInputOPData one = pool.get();
        one.inputOp = op;
        one.value = value;
        data.opListArray.add(one);
    }
}
