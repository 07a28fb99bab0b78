/*
 * Recycles HMInputOpData objects through a FIFO queue: get reuses a pooled instance or creates
 * one, and release returns instances until 100 are held, dropping extras.
 */
package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.LinkedList;
import java.util.Queue;

public class HMInputOpDataPool {
    // 对象池
    private Queue<HMInputOpData> pool = new LinkedList<>();

    // 获取对象
    public HMInputOpData get() {
        if (pool.isEmpty()) {
            return new HMInputOpData();
        } else {
            HMInputOpData inputOpData = pool.poll();
            // Cleared on reuse, not on release, so pooled objects keep their old ops while
            // waiting.
            inputOpData.opListArray.clear();
            return inputOpData;
        }
    }

    // 归还对象
    public void release(HMInputOpData obj) {
        // 池中最多保留 100 个对象
        if (pool.size() < 100) {
            pool.offer(obj);
        }
    }
}
