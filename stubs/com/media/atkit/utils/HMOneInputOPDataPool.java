// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.LinkedList;
import java.util.Queue;

/** Reuses operation entries; at most 100 are kept. */
public class HMOneInputOPDataPool {
    private final Queue<HMInputOpData.HMOneInputOPData> pool = new LinkedList<>();

    public HMInputOpData.HMOneInputOPData get() {
        HMInputOpData.HMOneInputOPData data = pool.poll();
        if (data == null) return new HMInputOpData.HMOneInputOPData();
        data.inputOp = null;
        data.inputState = null;
        data.value = 0;
        return data;
    }

    public void release(HMInputOpData.HMOneInputOPData data) {
        if (pool.size() < 100) pool.offer(data);
    }
}
