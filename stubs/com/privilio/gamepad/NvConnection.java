// Stand-in for the input SDK's gamepad/pointer helpers (com.privilio.gamepad, not served by any registry).
package com.privilio.gamepad;

/** Where ControllerHandler sends the state of a physical gamepad (XInput button flags and axes). */
public interface NvConnection {
    void sendControllerInput(short deviceID, short activeMask, int buttonFlags, short leftTrigger, short rightTrigger,
                             short leftStickX, short leftStickY, short rightStickX, short rightStickY, int flags);
}
