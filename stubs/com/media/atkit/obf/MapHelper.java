// Stand-in for the AtKit SDK helpers (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.obf;

import java.util.HashMap;

public final class MapHelper {
    private MapHelper() {}

    /** Puts two code/message pairs into the map. */
    public static void putPair(int code1, HashMap<Integer, String> map, String msg1, int code2, String msg2) {
        map.put(code1, msg1);
        map.put(code2, msg2);
    }
}
