package com.privilio.keyboard.sa.constants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyConstants {
    /** Gamepad button flag -> pressed, for the virtual gamepad's buttons. */
    public static final Map<Integer, Boolean> stickKeyMaps = new ConcurrentHashMap<>();

    /** The XInput button mask of all pressed virtual buttons. */
    public static int calStickValue() {
        int value = 0;
        for (Map.Entry<Integer, Boolean> e : stickKeyMaps.entrySet()) {
            if (e.getValue()) value |= e.getKey();
        }
        return value;
    }
}
