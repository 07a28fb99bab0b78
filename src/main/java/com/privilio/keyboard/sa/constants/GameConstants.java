package com.privilio.keyboard.sa.constants;

public class GameConstants {
    /** Whether a key press gives a short vibration. */
    public static boolean touchFeedbackEnabled = false;
}
