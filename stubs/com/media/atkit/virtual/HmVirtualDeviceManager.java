// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.virtual;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The touch pointers held by virtual keys, so the touch layer leaves them alone. */
public class HmVirtualDeviceManager {
    private static final HmVirtualDeviceManager INSTANCE = new HmVirtualDeviceManager();
    private final Set<Integer> usedPointIds = new CopyOnWriteArraySet<>();

    public static HmVirtualDeviceManager get() {
        return INSTANCE;
    }

    public boolean isUsePointID(int pointerId) {
        return usedPointIds.contains(pointerId);
    }
}
