package com.braberio.watermelon

import org.robolectric.shadows.ShadowLooper

/**
 * Idles the main looper in short steps until [done] holds (the app's network calls run on IO
 * threads against the stand-in backend), for at most [millis] (10 s); tells whether it held.
 */
fun pollMainLooper(done: () -> Boolean, millis: Long = 10000): Boolean {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() >= end) return false
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return true
}
