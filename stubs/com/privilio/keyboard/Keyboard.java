// Stand-in for the input SDK's text keyboard (com.privilio.keyboard, not served by any registry): the members this app calls.
package com.privilio.keyboard;

public class Keyboard {
    private static boolean tvMode;

    public static void setTvModeEnabled(boolean enabled) {
        tvMode = enabled;
    }
}
