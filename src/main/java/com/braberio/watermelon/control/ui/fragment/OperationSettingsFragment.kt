/*
 * Runs a settings dialog with a menu list on the left and a three-page ViewPager2 on the right,
 * plus a live play-time label, a session ID row and restart and leave buttons. A menu click
 * selects the row, removes any "more keys" child fragment and jumps the pager to the same index,
 * so menu order must match page order. A main-thread Handler drives the timer: it starts once the
 * binding exists and is cancelled in onDestroyView.
 */
package com.braberio.watermelon.control.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.SettingMenuAdapter
import app.bean.SettingMenuBean
import com.blankj.utilcode.util.ClipboardUtils
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.control.ControlViewIds
import com.braberio.watermelon.control.databinding.DialogOperationSettingsMenuBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import kotlin.math.min
import modifier.ui.ModifierFragment
import toast.ToastUtil

class OperationSettingsFragment : Hilt_OperationSettingsFragment<DialogOperationSettingsMenuBinding>() {
    /**
     * Timer ticks are posted here so they run on the UI thread and can touch binding directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var timerRunnable: Runnable? = null
    private val settingsViewModel: OperationSettingsViewModel by viewModels()

    companion object {
        fun create(): OperationSettingsFragment = OperationSettingsFragment()
    }

    /**
     * On tablets only, width is capped at the medium width limit converted to px, but never wider
     * than the screen: a 600dp limit at density 2 gives 1200px, and on a 1080px screen the result
     * is 1080.
     */
    override fun onStart() {
        super.onStart()
        // 平板自适应宽度
        if (ScreenSizeHelper.isTablet(requireContext())) {
            dialog?.window?.let { window ->
                val maxWidthDp = ScreenSizeHelper.getMediumWidthLimit(requireContext())
                val maxWidthPx = DpConverter.dpToPx(requireContext(), maxWidthDp)
                val screenWidth = resources.displayMetrics.widthPixels
                val finalWidth = min(maxWidthPx, screenWidth)
                window.setLayout(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }


    /**
     * The timer starts before the session row is filled, and both need the binding to exist.
     */
    override fun onBindingCreated() {
        // 启动游戏时长实时显示
        startTimer()
        updateSessionIdView()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //点击返回区域：关闭当前弹窗
        dialog?.setCanceledOnTouchOutside(true)
        binding.settingClose.setOnClickListener { dismiss() }

        val settingMenuList = buildMenuItems()
        val settingMenuAdapter = SettingMenuAdapter(settingMenuList)
        binding.operationSettingsList.adapter = settingMenuAdapter
        settingMenuAdapter.setOnItemClickListener { _, itemView, position ->
            // 选中菜单项
            settingMenuAdapter.setSelectedItem(itemView, position)

            // 隐藏更多按键
            hideMoreKeys()

            // 切换右侧内容页
            binding.rightContent.setCurrentItem(position, false)
        }
        // Turning off change animations stops DefaultItemAnimator from cross-fading a row each
        // time its selection state is refreshed.
        binding.operationSettingsList.itemAnimator.apply {
            (this as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // 初始化右侧内容页
        val fragments = mutableListOf<Fragment>().apply {
            add(CloudGameOperationSettingsFragment.newInstance())
            add(ScreenSettingsFragment.createInstance())
            add(OtherSettingsFragment.create())
        }

        // Swiping is disabled, so pages change only through menu clicks.
        binding.rightContent.isUserInputEnabled = false

        binding.rightContent.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.rightContent.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        binding.btnRestartGame.setOnClickListener {
            PriviLioSdkManager.resumeGame()
            dismiss()
        }
        // This dialog dismisses itself before the confirm dialog is shown. Confirming exits only
        // when the host activity is a PriviLioActivity, and does nothing otherwise.
        binding.btnLeaveGame.setOnClickListener {
            LeaveGameDialog.newInstance().apply {
                setOnConfirmListener(object : LeaveGameDialog.OnConfirmListener {
                    override fun onConfirm() {
                        (activity as? PriviLioActivity)?.exitActively()
                    }
                })
                this@OperationSettingsFragment.dismiss()
            }.show(parentFragmentManager, LeaveGameDialog.dialogTag())
        }
    }

    /**
     * 隐藏更多按键
     */
    fun hideMoreKeys() {
        // Any fragment in the container is removed as well as hidden, so showMoreKeys builds a new
        // one each time.
        binding.moreKeysContainer.visibility = View.GONE
        val existingFragment = childFragmentManager.findFragmentById(ControlViewIds.more_keys_container)
        existingFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * 显示更多按键
     */
    fun showMoreKeys() {
        // 设置容器为可见
        binding.moreKeysContainer.visibility = View.VISIBLE
        val modifierFragment = ModifierFragment.newInstance()
        // Adding to the back stack lets Back pop the modifier page rather than close the dialog.
        childFragmentManager.beginTransaction()
            .replace(ControlViewIds.more_keys_container, modifierFragment)
            .addToBackStack("modifier")
            .commit()
    }

    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    private fun buildMenuItems(): List<SettingMenuBean> = buildList {
        add(SettingMenuBean("操作设置", 1))
        add(SettingMenuBean("画面设置", 2))
        add(SettingMenuBean("其他", 3))
    }

    /** 以"X小时X分钟"或"X分X秒"或"X秒"格式化时长 */
    private fun formatElapsedTime(elapsedMs: Long): String {
        // Whole seconds with negatives clamped to 0. For 3725000 ms: 3725 s gives 1 hour and 2
        // minutes, shown as "1小时2分钟" with the seconds dropped. For 125000 ms the result is "2分5秒".
        val totalSeconds = maxOf(0, elapsedMs / 1000)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            hours > 0 -> "${hours}小时${minutes}分钟"
            minutes > 0 -> "${minutes}分${seconds}秒"
            else -> "${seconds}秒"
        }
    }

    /** 停止计时器 */
    private fun stopTimer() {
        // This removes only a pending tick. Clearing the field lets a later startTimer start
        // fresh.
        timerRunnable?.let { mainHandler.removeCallbacks(it) }
        timerRunnable = null
    }

    private fun updateSessionIdView() {
        val sessionId = PriviLioSdkManager.getPlayToken2()
        // When the token is blank, the row is hidden and no copy listener is set.
        if (sessionId.isBlank()) {
            binding.layoutSessionId.visibility = View.GONE
            return
        }

        binding.layoutSessionId.visibility = View.VISIBLE
        binding.tvSessionId.text = sessionId
        binding.btnCopySessionId.setOnClickListener {
            ClipboardUtils.copyText(sessionId)
            ToastUtil.show("本局ID已复制")
        }
    }

    /** 开始实时计时器 */
    private fun startTimer() {
        // The activity-scoped creation time is treated as epoch milliseconds, so the count
        // continues from the activity's start, not from when the dialog opened.
        val startTime = activityViewModels<KaoPuYunActivityViewModel>().value.getCreatedAt()
        // Cancelling first keeps a repeat call from running two tick loops at once.
        stopTimer()
        timerRunnable = object : Runnable {
            override fun run() {
                // Once the fragment is detached or its view is gone, the tick returns without
                // reposting, which ends the loop.
                if (!isAdded || view == null) return
                binding.playDuration.text = formatElapsedTime(System.currentTimeMillis() - startTime)
                mainHandler.postDelayed(this, 1000L)
            }
        }
        // The first tick runs at once and each later tick reposts itself one second ahead.
        mainHandler.post(timerRunnable!!)
    }
}
