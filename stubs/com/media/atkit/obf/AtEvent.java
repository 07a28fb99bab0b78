// Stand-in for the AtKit SDK helpers (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.obf;

public final class AtEvent {
    private AtEvent() {}

    /** Joins a log message and a number, e.g. ("ret: ", 0) gives "ret: 0". */
    public static String AtPlayer(String msg, int value) {
        return msg + value;
    }
}
