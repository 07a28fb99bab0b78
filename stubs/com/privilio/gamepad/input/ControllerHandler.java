// Stand-in for the input SDK's gamepad/pointer helpers (com.privilio.gamepad, not served by any registry).
package com.privilio.gamepad.input;

import android.content.Context;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilio.gamepad.NvConnection;

/** Turns physical gamepad keys and axes into XInput states, one controller number per device. */
public class ControllerHandler {
    private final NvConnection conn;
    private final SparseArray<State> states = new SparseArray<>();

    private static class State {
        short number;
        int buttons;
        short lt, rt, lx, ly, rx, ry;
    }

    public ControllerHandler(Context context, NvConnection conn) {
        this.conn = conn;
    }

    public static boolean isGameControllerDevice(InputDevice device) {
        if (device == null) return false;
        int s = device.getSources();
        return (s & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (s & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }

    public Integer getControllerNumber(int deviceId) {
        State st = states.get(deviceId);
        return st != null ? (int) st.number : null;
    }

    public boolean handleButtonDown(KeyEvent event) {
        return handleButton(event, true);
    }

    public boolean handleButtonUp(KeyEvent event) {
        return handleButton(event, false);
    }

    public boolean handleMotionEvent(MotionEvent e) {
        if (!isGameControllerDevice(e.getDevice())) return false;
        State st = state(e.getDeviceId());
        st.lx = axis(e.getAxisValue(MotionEvent.AXIS_X));
        st.ly = axis(-e.getAxisValue(MotionEvent.AXIS_Y));
        st.rx = axis(e.getAxisValue(MotionEvent.AXIS_Z));
        st.ry = axis(-e.getAxisValue(MotionEvent.AXIS_RZ));
        st.lt = (short) (Math.max(e.getAxisValue(MotionEvent.AXIS_LTRIGGER), e.getAxisValue(MotionEvent.AXIS_BRAKE)) * 255);
        st.rt = (short) (Math.max(e.getAxisValue(MotionEvent.AXIS_RTRIGGER), e.getAxisValue(MotionEvent.AXIS_GAS)) * 255);
        float hx = e.getAxisValue(MotionEvent.AXIS_HAT_X), hy = e.getAxisValue(MotionEvent.AXIS_HAT_Y);
        st.buttons &= ~0x000F;
        st.buttons |= (hy < -0.5f ? 0x0001 : 0) | (hy > 0.5f ? 0x0002 : 0) | (hx < -0.5f ? 0x0004 : 0) | (hx > 0.5f ? 0x0008 : 0);
        send(st);
        return true;
    }

    public void destroy() {
        states.clear();
    }

    private boolean handleButton(KeyEvent event, boolean down) {
        int flag = buttonFlag(event.getKeyCode());
        if (flag == 0) return false;
        State st = state(event.getDeviceId());
        st.buttons = down ? (st.buttons | flag) : (st.buttons & ~flag);
        send(st);
        return true;
    }

    private static int buttonFlag(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return 0x0001;
            case KeyEvent.KEYCODE_DPAD_DOWN: return 0x0002;
            case KeyEvent.KEYCODE_DPAD_LEFT: return 0x0004;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 0x0008;
            case KeyEvent.KEYCODE_BUTTON_START: return 0x0010;
            case KeyEvent.KEYCODE_BUTTON_SELECT: return 0x0020;
            case KeyEvent.KEYCODE_BUTTON_THUMBL: return 0x0040;
            case KeyEvent.KEYCODE_BUTTON_THUMBR: return 0x0080;
            case KeyEvent.KEYCODE_BUTTON_L1: return 0x0100;
            case KeyEvent.KEYCODE_BUTTON_R1: return 0x0200;
            case KeyEvent.KEYCODE_BUTTON_A: return 0x1000;
            case KeyEvent.KEYCODE_BUTTON_B: return 0x2000;
            case KeyEvent.KEYCODE_BUTTON_X: return 0x4000;
            case KeyEvent.KEYCODE_BUTTON_Y: return 0x8000;
            default: return 0;
        }
    }

    private State state(int deviceId) {
        State st = states.get(deviceId);
        if (st == null) {
            st = new State();
            st.number = (short) states.size();
            states.put(deviceId, st);
        }
        return st;
    }

    private void send(State st) {
        conn.sendControllerInput(st.number, (short) 1, st.buttons, st.lt, st.rt, st.lx, st.ly, st.rx, st.ry, 0);
    }

    private static short axis(float v) {
        return (short) (Math.max(-1f, Math.min(1f, v)) * 32767);
    }
}
