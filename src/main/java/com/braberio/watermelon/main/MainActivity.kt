/*
 * Hosts the main screen as a ViewPager2 whose pages change only through the bottom navigation
 * view, since swiping is turned off. initView builds the pager and navigation, and the page list
 * depends on AppConfig.channel: the "kw" channel drops the activity tab, so the mine page moves
 * from index 2 to 1. The activity and mine tabs need a login; without one, the login flow starts
 * and the tab selection is refused. A main-thread handler for Counter events switches back to the
 * home tab when the count is 1.
 */
package com.braberio.watermelon.main

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.event.Counter
import app.navigation.AppConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.databinding.ActivityMainBinding
import com.braberio.watermelon.main.ui.activity_tab.ActivityTabFragment
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.mine.MineFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/activity/home")
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    override fun initStatusBar() {
        ScreenSizeHelper.isTablet(this)
    }

    private fun setupViewPager() {
        val viewPager = findViewById<ViewPager2>(R.id.view_page)
        // With swiping off, the pager can only move through the navigation listener, so the shown
        // page and the highlighted tab stay in step.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 1

        val isKw = if (AppConfig.channel == "kw") true else false

        // kw 渠道不显示活动页
        if (isKw) {
            // Removing the menu item keeps the tabs matched to the shorter fragment list built
            // below.
            binding.navView.menu.removeItem(R.id.navi_activity)
        }

        // 禁用图标着色
        binding.navView.itemIconTintList = null

        // 设置底部导航栏选择监听
        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navi_home -> {
                    // 首页
                    viewPager.setCurrentItem(0, false)
                    // Returning true lets the navigation view mark this item as selected.
                    true
                }
                R.id.navi_activity -> {
                    // 活动
                    if (checkLogin()) {
                        viewPager.setCurrentItem(1, false)
                        true
                    } else {
                        // Returning false leaves the previous tab highlighted while the login page
                        // opens.
                        false
                    }
                }
                R.id.navi_mine -> {
                    // 我的
                    if (checkLogin()) {
                        // The full list is [home, activity, mine], so mine is index 2; for kw it
                        // is [home, mine], so mine is index 1.
                        viewPager.setCurrentItem(if (!isKw) 2 else 1, false)
                        true
                    } else {
                        false
                    }
                }
                else -> true
            }
        }

        // The order of this list must match the indices used in the listener above.
        val fragments = mutableListOf<androidx.fragment.app.Fragment>(HomeFragment())

        if (!isKw) {
            fragments.add(ActivityTabFragment())
        }
        fragments.add(MineFragment())

        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }

        viewPager.adapter = adapter
    }

    /**
     * 检查登录状态
     * @return 如果已登录返回 true，否则跳转登录页面并返回 false
     */
    private fun checkLogin():Boolean {
        if (!LoginServiceProvider.isLogin()) {
            LoginServiceProvider.login(this)
            return false
        }
        return true
    }

    /**
     * 跳转到首页 Tab
     */
    fun selectHomeTab() {
        // Setting selectedItemId runs the listener above, which moves the pager to page 0.
        binding.navView.selectedItemId = R.id.navi_home
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on the main thread because it changes views; counts other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebMessageEvent(event: Counter) {
        val so = event.count
        when (so) {
            1 -> {
                // 跳转到首页 Tab
                selectHomeTab()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupViewPager()
        initStatusBar()
    }



}
