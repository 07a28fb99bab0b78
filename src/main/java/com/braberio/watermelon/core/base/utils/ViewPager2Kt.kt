/*
 * Uses reflection to read ViewPager2's private mRecyclerView field and sets its over-scroll mode
 * to never, which removes the edge glow.
 */
package com.braberio.watermelon.core.base.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 去除ViewPager2过度滑动出现的阴影效果
 */
fun ViewPager2.disableOverScroll(){
    // If the field is missing or inaccessible, the failure is swallowed and the call does nothing.
    runCatching {
        val recyclerView = javaClass.getDeclaredField("mRecyclerView").run {
            isAccessible = true
            get(this@disableOverScroll)
        } as? RecyclerView

        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
