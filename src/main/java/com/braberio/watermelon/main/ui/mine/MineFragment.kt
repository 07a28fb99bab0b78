/*
 * Shows the user header, a horizontal row of played-game records and a menu. initView sets up the
 * lists and follows UserStore's user-info LiveData. onResume rebuilds the menu, shows the stored
 * user info at once, and then loadData refreshes from the server. Fresh user info is written back
 * to UserStore and redraws both the header and the menu, and menu taps are dispatched by each
 * item's tag.
 */
package com.braberio.watermelon.main.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.GameRecordAdapter
import app.mine.MineItemAdapter
import app.settings.TokenStore
import app.settings.UserStore
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.login.ui.BindPhoneActivity
import com.braberio.watermelon.main.databinding.FragmentMineBinding
import com.braberio.watermelon.main.ui.activity.BindChannelActivity
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * 我的：用户信息、游戏记录和功能菜单
 */
class MineFragment : MineBaseFragment<FragmentMineBinding>() {

    private val viewModel: MineFragmentViewModel by viewModels()
    private val recordAdapter = GameRecordAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.rvPlayRecords.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlayRecords.adapter = recordAdapter
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
        // Observed with the view lifecycle, so updates stop once the view is destroyed.
        UserStore.getUserInfoLiveData().observe(viewLifecycleOwner) { showUserInfo(it) }
    }

    override fun onResume() {
        super.onResume()
        showMenu()
        showUserInfo(UserStore.getUserInfo())
        loadData()
    }

    /**
     * The menu is rebuilt on resume and when fresh user info arrives: the channel-code entry and
     * the version line depend on the stored user info and the cached upgrade.
     */
    private fun showMenu() {
        // A new adapter and listener are made on each call, so the menu shows whatever
        // buildMenuItems returns at that moment.
        val menuAdapter = MineItemAdapter(viewModel.buildMenuItems())
        menuAdapter.setOnItemClickListener { _, _, position ->
            menuAdapter.getItem(position)?.let { onMenuClick(it.tag()) }
        }
        binding.rvMenu.adapter = menuAdapter
    }

    private fun loadData() {
        val token = TokenStore.tokenInfo
        // With no stored token neither the user info nor the records are fetched, and the views
        // keep what they already show.
        if (token.isNullOrEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // A null info is skipped, so the stored user info stays as it was.
            viewModel.fetchUserInfo(token) { AppLogger.debug(it) }.collect { info ->
                if (info != null) {
                    UserStore.setUserInfo(info)
                    showUserInfo(info)
                    showMenu()
                }
            }
        }
        // Runs alongside the user-info request, not after it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchGameRecords { AppLogger.debug(it) }.collect { recordAdapter.submitList(it) }
        }
    }

    private fun showUserInfo(info: UserInfo?) {
        // With null info the header shows an empty phone, ID： and 剩余时长：0分钟.
        binding.tvPhone.text = info?.phone.orEmpty()
        binding.tvUserId.text = "ID：${info?.userId.orEmpty()}"
        binding.tvDuration.text = "剩余时长：${info?.duration ?: 0}分钟"
    }

    private fun onMenuClick(tag: String) {
        val context = requireContext()
        // A tag not listed here does nothing.
        when (tag) {
            "redemption_code" -> startActivity(Intent(context, RedemptionCodeActivity::class.java))
            "bind_channel" -> startActivity(Intent(context, BindChannelActivity::class.java))
            "bind_phone" -> BindPhoneActivity.start(context, false)
            "contact_customer_service" -> ARouter.getInstance().build("/main/activity/customer_service").navigation()
            "system_setting" -> ARouter.getInstance().build("/main/activity/system_setting").navigation()
        }
    }
}
