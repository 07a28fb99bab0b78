package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.HomePagerAdapter
import app.navigation.ControlNavigator
import app.settings.SkippedVersionStore
import app.settings.UserStore
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.base.utils.disableOverScroll
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.FragmentHomeBinding
import com.braberio.watermelon.main.ui.dialog.action.AppUpgradeDialogAction
import com.braberio.watermelon.main.ui.dialog.action.NewSessionDialog
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import dialog.DialogCallback
import statusbar.StatusBarStyle
import com.alibaba.android.arouter.launcher.ARouter
import toast.ToastUtil
import logging.AppLogger
import kotlin.system.exitProcess

/**
 * 首页
 */
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {

    private lateinit var adapter: HomePagerAdapter

    private val viewModel by viewModels<HomeViewModel>()

    private val pendingCallbacks = mutableListOf<DialogCallback>()

    private var lastBackPressTime = 0L

    data class Spars(
        val id: Int,
        val text: String
    )

    private var statusBarStyle = StatusBarStyle.LIGHT
    private val handler = Handler(Looper.getMainLooper())
    private var bellRunnable: Runnable? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = HomePagerAdapter(this)
        binding.viewPage.adapter = adapter
        // Swiping is off; pages change only through tab selection.
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.disableOverScroll()
        binding.layoutSearch.setOnClickListener { onSearchClick(it) }
        binding.viewTop.layoutParams.apply {
            // With no activity the height stays unchanged; reassigning the params applies the new
            // height.
            activity?.let { height = ActivityUiUtils.getStatusBarHeight(it) }
            binding.viewTop.layoutParams = this
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                handleAction(action)
            }
        }
        if (viewModel.shouldShowPrivacyDialog()) {
            AppLogger.log("NewSessionDialog")
            NewSessionDialog(requireContext()).show()
        }

        binding.layoutNotification.setOnClickListener { onNotificationClick(it) }

        viewModel.unreadCount.observe(viewLifecycleOwner) { count ->
            updateUnreadBadge(count)
        }

        // Both this and unreadCount drive the same badge; the latest emission wins.
        UserStore.getUserInfoLiveData().observe(viewLifecycleOwner) { userInfo ->
            updateUnreadBadge(userInfo?.unreadCount ?: 0)
        }

        binding.broadcastBanner.onDismiss = { broadcastId ->
            viewModel.dismissBroadcast(broadcastId)
        }

        viewModel.broadcastInfo.observe(viewLifecycleOwner) { broadcast ->
            if (broadcast != null) {
                binding.broadcastBanner.setBroadcast(broadcast)
            } else {
                binding.broadcastBanner.visibility = View.GONE
            }
        }

        if (ScreenSizeHelper.isTablet(requireContext())) {
            // On tablets the search bar width is capped at the large-width limit, converted from
            // dp to px.
            val maxWidth = DpConverter.dpToPx(requireContext(), ScreenSizeHelper.getLargeWidthLimit(requireContext()))
            val params = binding.layoutSearch.layoutParams
            if (params != null && params is ConstraintLayout.LayoutParams) {
                params.matchConstraintMaxWidth = maxWidth
                binding.layoutSearch.layoutParams = params
            }
        }

        if (ScreenSizeHelper.isTablet(requireContext())) {
            val padding = DpConverter.dpToPx(requireContext(), 32)
            binding.viewPage.setPadding(padding, 0, padding, 0)
            // Lets pages draw into the 32 dp side padding.
            binding.viewPage.clipToPadding = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        addBackPressCallback(viewLifecycleOwner) {
            // A first press, or one more than 3000 ms after the last, only shows the toast and
            // consumes the event. For example, presses at 0 and 2500 ms exit, but presses at 0 and
            // 3500 ms show the toast twice. A quicker second press ends the process.
            if (lastBackPressTime == 0L || System.currentTimeMillis() - lastBackPressTime > 3000) {
                lastBackPressTime = System.currentTimeMillis()
                ToastUtil.show(R.string.exit_app_again_press)
                true
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
        }
    }

    override fun onBindingCreated() {
        // Tab order fixes page positions; the same list goes to the tabs and the adapter so both
        // stay aligned.
        val tabs = listOf(
            Spars(1, "推荐"),
            Spars(2, "游戏库"),
            Spars(3, "玩过")
        )
        showTabs(tabs)
        adapter.setItems(tabs)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0.
                binding.viewPage.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    /**
     * Callbacks form a chain: each new one is set as next of the previous last one. The first
     * added just starts the list.
     */
    private fun addDialogCallback(callback: DialogCallback) {
        if (pendingCallbacks.isNotEmpty()) {
            pendingCallbacks.last().setNext(callback)
        }
        pendingCallbacks.add(callback)
    }

    private fun showTabs(list: List<Spars>) {
        binding.tabLayout.apply {
            removeAllTabs()
            list.forEach {
                val item = newTab().setText(it.text)
                addTab(item)
            }
        }

    }

    private fun onSearchClick(view: View) {
        if (!LoginServiceProvider.isLogin()) {
            activity?.let { LoginServiceProvider.login(it) }
        } else {
            ControlNavigator.openSearch()
        }
    }

    private fun onNotificationClick(view: View) {
        if (LoginServiceProvider.isLogin()) {
            ARouter.getInstance().build("/main/activity/message_center").navigation()
        } else {
            activity?.let { LoginServiceProvider.login(it) }
        }
    }

    private fun updateUnreadBadge(count: Int) {
        if (count > 0) {
            binding.tvUnreadCount.visibility = View.VISIBLE
            // Caps the label: 99 shows "99", 150 shows "99+".
            binding.tvUnreadCount.text = if (count > 99) "99+" else count.toString()
            startBellAnimation()
        } else {
            binding.tvUnreadCount.visibility = View.GONE
            stopBellAnimation()
        }
    }

    private fun startBellAnimation() {
        // Clears any earlier loop first, so repeated badge updates never stack several 5 s loops
        // on the handler.
        stopBellAnimation()
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bell_shake)
        // 每 5 秒触发一次抖动
        bellRunnable = object : Runnable {
            override fun run() {
                // The handler can outlive the view, so the binding is touched only while the view
                // exists.
                if (!isViewAlive()) return
                binding.ivNotificationBell.startAnimation(anim)
                // Reposts itself every 5000 ms until stopBellAnimation removes it.
                handler.postDelayed(this, 5000)
            }
        }
        handler.post(bellRunnable!!)
    }

    private fun stopBellAnimation() {
        // Pending posts are removed even when the view is gone; only the clearAnimation call needs
        // the view.
        bellRunnable?.let { handler.removeCallbacks(it) }
        bellRunnable = null
        if (!isViewAlive()) return
        binding.ivNotificationBell.clearAnimation()
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still usable for clearAnimation.
        stopBellAnimation()
        super.onDestroyView()
    }

    private fun handleAction(action: String) {
        when (action) {
            "app_update" -> {
                val appUpgrade = viewModel.appUpgrade ?: return
                // Versions the user chose to skip show no dialog.
                if (SkippedVersionStore.getSkipVersions().contains(appUpgrade.version)) return
                AppUpgradeDialogAction(requireContext(), appUpgrade)
                activity?.apply {
                    addDialogCallback(AppUpgradeDialogAction(requireContext(),appUpgrade))
                }
            }

            "action_finish" -> {
                // Only the most recent callback is told to finish. With nothing pending this does
                // nothing.
                pendingCallbacks.lastOrNull()?.onFinish()
            }
        }
    }

}
