/*
 * Hosts a two-page ViewPager2 with two TextViews acting as its tabs. Clicking a tab only moves the
 * pager, and the page-change callback is the single place that restyles the tabs, so swipes and
 * clicks end up in the same state. Closing the screen asks the view model to refresh the user
 * info.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.BroadcastDrawable
import com.braberio.watermelon.main.databinding.ActivityMessageCenterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/main/activity/message_center")
class MessageCenterActivity : Hilt_MessageCenterActivity<ActivityMessageCenterBinding>() {

    private val viewModel: MessageCenterViewModel by viewModels()

    private lateinit var tabs: List<TextView>
    private lateinit var pagerAdapter: MessageTabPagerAdapter

    /**
     * Each index is both a position in tabs and a pager page. Exactly one tab gets the selected
     * style, and the others have their background cleared with 0.
     */
    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tv ->
            if (i == index) {
                tv.setBackgroundResource(BroadcastDrawable.bg_tab_selected)
                tv.setTextColor(Color.parseColor("#0D0D0D"))
                tv.typeface = Typeface.DEFAULT_BOLD
            } else {
                tv.setBackgroundResource(0)
                tv.setTextColor(Color.parseColor("#80FFFFFF"))
                tv.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * The refresh is launched before super.finish. The view model runs it in the process scope, so
     * it keeps going after this activity is destroyed.
     */
    override fun finish() {
        viewModel.refreshUserInfo()
        super.finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener { finish() }

        // The order of this list sets each tab's index, which is used directly as the pager page
        // number.
        tabs = listOf(binding.tabActivityCenter, binding.tabFeedback)

        pagerAdapter = MessageTabPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        tabs.forEachIndexed { i, tab ->
            tab.setOnClickListener { binding.viewPager.currentItem = i }
        }

        // Fires for swipes as well as for programmatic changes from the tab clicks.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })

        // Styles the first tab right away, so the tabs look correct before the pager reports any
        // selection.
        selectTab(0)
    }
}
