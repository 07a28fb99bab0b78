/*
 * Builds the two message-center pages: position 0 creates ActivityCenterFragment, and any other
 * position, which with a count of 2 means 1, creates MessageFragment.
 */
package com.braberio.watermelon.main.ui.activity.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 消息中心的两页，顺序与页签一致：活动中心、消息
 */
class MessageTabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ActivityCenterFragment.newInstance()
        else -> MessageFragment.newInstance()
    }
}
