/*
 * Hosts the shared cloud-game video view in this fragment and turns player status, balance data
 * and setting events into screen changes or an exit. initView attaches the view taken from
 * PriviLioSdkManager, starts a latency poll that runs once a second, and observes the activity and
 * fragment view models. EventBus subscribers apply the touch mode, resolution, scaling and mouse
 * sensitivity, and handle connection loss. Player status codes and errors go through
 * exitWithReason, which keeps one pending exit and shows its dialog once the fragment is resumed.
 * Low balance shows either a countdown banner or a lock overlay, and both end the game when their
 * timer finishes.
 */
package com.braberio.watermelon.control.ui.fragment.privilio

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import coil.load
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.control.ControlDrawableIds
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.databinding.FragmentPrivilioBinding
import com.braberio.watermelon.control.ui.dialog.ExitReasonDialog
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import gameui.BaseBindingFragment
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.base.utils.Resettable
import com.braberio.watermelon.core.model.config.UseDetailData
import com.media.atkit.beans.VirtualOperateType
import com.media.atkit.enums.TouchMode
import com.media.atkit.listeners.PriviLioPlayerListener
import com.media.atkit.utils.StatusCallbackUtil
import com.tencent.mmkv.MMKV
import app.device.DeviceIdManager
import app.event.FloatHolder
import app.event.GamePadEvent
import app.event.MouseTypeEvent
import app.event.ModifierResultEvent
import app.event.ScreenSettingEvent
import app.event.ConnectFailedEvent
import app.navigation.WebNavigator
import app.settings.MouseSensitivityStore
import app.settings.ScreenScalingStore
import app.settings.TouchModeStore
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import logging.AppLogger
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import toast.ToastUtil

class PriviLioFragment : Hilt_PriviLioFragment<FragmentPrivilioBinding>(), CustomAdapt, PriviLioPlayerListener {

    /**
     * Non-daemon timer created in startLatencyStats; onDestroyView cancels it, and it keeps
     * polling until then.
     */
    private var latencyTimer: Timer? = null

    /**
     * Reason text and optional activity result code waiting for the exit dialog. It is written
     * under the lock in exitWithReason and read and cleared on the main thread in
     * showExitReasonDialog.
     */
    @Volatile
    private var pendingExit: Pair<String, Int?>? = null

    /**
     * Once true, exitWithReason drops every later request, so a fragment instance shows at most
     * one exit dialog.
     */
    @Volatile
    private var exitDialogShown = false

    /**
     * Non-null while the banner countdown runs. Cancelling sets it back to null.
     */
    private var remainingDurationTimer: CountDownTimer? = null
    /**
     * Once set, later calls to showInsufficientBalanceLock do not start a second countdown.
     */
    private var insufficientBalanceTimer: CountDownTimer? = null
    /**
     * Keeps the banner's slide-in animation from playing more than once per fragment instance,
     * even after the banner is closed.
     */
    private var durationAreaShown = false
    /**
     * A field rather than a local, so the last input choice is restored at most once per fragment
     * instance, even when the view is recreated.
     */
    private var keyConfigRestored = false

    /**
     * Used to post showExitReasonDialog. onDestroyView clears it, so no posted call runs after the
     * view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val activityViewModel: KaoPuYunActivityViewModel by activityViewModels()
    private val fragmentViewModel: KaoPuYunFragmentViewModel by viewModels()

    companion object {
        fun create() = PriviLioFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Adapts density to a 667 dp design height before inflation, so the inflated layout uses
        // the adapted values. This matches getSizeInDp and isBaseOnWidth.
        AutoSize.autoConvertDensity(activity, 667f, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so subscriptions last exactly one view
        // lifetime. Each subscriber runs on the main thread.
        EventBus.getDefault().register(this)
        // Both low-balance views start hidden; handleUseDetail reveals at most one of them.
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility = View.GONE

        attachVideoView()
        startLatencyStats()

        val lo = viewLifecycleOwner
        activityViewModel.getActiveConfig().observe(lo) { applyVirtualDevice(it) }
        activityViewModel.getSettingEvent().observe(lo) { handleInputEvent(it) }
        fragmentViewModel.useDetailData.observe(lo) { handleUseDetail(it) }

        // Results arrive through the keyboard and gamepad LiveData observed below.
        activityViewModel.fetchCustomKeyboardConfig()
        activityViewModel.fetchCustomGamepadConfig()
        // Fresh flags for each view. Whichever config arrives second triggers restoreLastConfig,
        // in either order. Later re-emissions call it again, and keyConfigRestored stops repeats.
        var kbLoaded = false
        var gpLoaded = false

        // 键鼠与手柄配置都加载完成后才恢复上次的选择
        activityViewModel.getKeyboardConfig().observe(lo) {
            kbLoaded = true
            if (gpLoaded) restoreLastConfig()
        }
        activityViewModel.getGamepadConfig().observe(lo) {
            gpLoaded = true
            if (kbLoaded) restoreLastConfig()
        }

        // Each event carries the config JSON to edit and a callback that receives the saved
        // result.
        activityViewModel.getDialogEvent().observe(lo) { showKeyboardEditor(it) }

        // Stops the game with the pay reason, then opens the recharge page and finishes through
        // finishActivity.
        binding.viewRemainingGameDurationArea.remainingGameDurationRecharge.setOnClickListener {
            activityViewModel.postStopGame("event_pay")
            finishActivity()
        }
        binding.viewRemainingGameDurationArea.remainingGameDurationClose.setOnClickListener {
            // Slides the banner up by twice its own height over one second and hides it when the
            // animation ends. The countdown is cancelled at once, so it can no longer stop the
            // game.
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, -2F
            )
            animation.duration = 1000
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(animation)
            cancelRemainingDurationTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries any exit recorded while the fragment was not resumed. It is posted, so it runs
        // on a later pass of the main loop, after resume has finished.
        mainHandler.post { showExitReasonDialog() }
    }

    /**
     * Applies the input choice saved in MMKV once both configs are loaded. A missing record reads
     * as -1 and falls to the official keyboard branch.
     */
    private fun restoreLastConfig() {
        if (keyConfigRestored) return
        // Returns before keyConfigRestored is set, so if the mode is still unset (-1) on a later
        // call, the restore can still run.
        if (activityViewModel.getInputMode() != -1) return

        keyConfigRestored = true

        val lastKeyKind  = MMKV.defaultMMKV().decodeInt("last_key_kind", -1)
        val lastGamepadIndex = MMKV.defaultMMKV().decodeInt("last_gamepad_index", -1)
        AppLogger.d("恢复上次配置: lastKeyKind=$lastKeyKind, lastGamepadIndex=$lastGamepadIndex")

        when (lastKeyKind) {
            1 -> {                            // 官方手柄
                AppLogger.d("加载上次选择: 官方手柄")
                activityViewModel.selectInputMode(1)
            }
            2 -> {                            // 自定义键鼠
                val custom = activityViewModel.getKeyboardConfig().value
                if (!custom.isNullOrEmpty()) {
                    AppLogger.d("加载上次选择: 自定义键鼠")
                    activityViewModel.applyConfig(custom)
                } else {
                    AppLogger.d("自定义键鼠配置不存在，回退到官方键鼠")
                    activityViewModel.selectInputMode(0)
                }
            }
            3 -> {                            // 自定义手柄 或 云端手柄
                val custom = activityViewModel.getGamepadConfig().value
                val xbox = PriviLioSdkManager.getGameBean()?.xbox
                // The custom gamepad's slot depends on the game's cloud xbox config. With none,
                // custom is index 1. With one, cloud is 1 and custom is 2. For example, with xbox
                // present, index 2 picks custom and index 1 picks cloud. With xbox empty and no
                // custom config, index 1 falls to the official gamepad.
                val isCustomGamepad = lastGamepadIndex == (if (xbox.isNullOrEmpty()) 1 else 2)
                when {
                    isCustomGamepad && !custom.isNullOrEmpty() -> {
                        AppLogger.d("加载上次选择: 自定义手柄")
                        // Sets mode and status directly instead of calling selectInputMode, then
                        // pushes the saved JSON to the video view as the xbox layout.
                        activityViewModel.setInputMode(3)
                        activityViewModel.setStatus(lastGamepadIndex)
                        PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(
                            com.media.atkit.beans.VirtualOperateType.VIRTUAL_STICK_XBOX, custom
                        )
                    }
                    lastGamepadIndex == 1 && !xbox.isNullOrEmpty() -> {
                        AppLogger.d("加载上次选择: 云端手柄")
                        activityViewModel.setInputMode(3)
                        activityViewModel.setStatus(1)
                        PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(
                            com.media.atkit.beans.VirtualOperateType.VIRTUAL_STICK_XBOX, xbox
                        )
                    }
                    else -> {
                        AppLogger.d("手柄配置不存在，回退到官方手柄")
                        activityViewModel.selectInputMode(1)
                    }
                }
            }
            else -> {                         // 官方键鼠
                AppLogger.d("没有上次记录，加载官方默认键鼠")
                activityViewModel.selectInputMode(0)
            }
        }
    }

    /**
     * Synchronized so that the check and the store of pendingExit happen together. The first
     * request wins. For example, status 3 followed by onPlayerError shows only the message
     * recorded for status 3.
     */
    @Synchronized
    private fun exitWithReason(reason: String, resultCode: Int? = null) {
        if (exitDialogShown || pendingExit != null) return
        pendingExit = reason to resultCode
        mainHandler.post { showExitReasonDialog() }
    }

    /**
     * Main-thread only: it is reached either through a post to mainHandler or from onResume.
     */
    private fun showExitReasonDialog() {
        if (exitDialogShown) return
        val act = activity ?: return
        // If any of these checks fails, pendingExit stays set. A later call, such as the one
        // posted from onResume, can then still show it.
        if (!isAdded || !isResumed) return
        if (act.isFinishing || act.isDestroyed) return
        val (reason, resultCode) = pendingExit ?: return
        // Both are updated before the dialog opens, so another queued post returns at the first
        // check.
        exitDialogShown = true
        pendingExit = null

        // When the dialog's callback runs, the result code, if one was given, is set before
        // finishing. Without a code, the activity finishes with no explicit result.
        ExitReasonDialog.show(act, reason) {
            resultCode?.let { act.setResult(it) }
            act.finish()
        }
    }

    /**
     * The string "xbox" selects the gamepad with no layout. Any other value is passed to the view
     * as the keyboard config.
     */
    private fun applyVirtualDevice(type: String) {
        when (type) {
            "xbox" ->
                PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(
                    com.media.atkit.beans.VirtualOperateType.VIRTUAL_STICK_XBOX
                )

            else ->
                PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(
                    com.media.atkit.beans.VirtualOperateType.VIRTUAL_KEYBOARD, type
                )
        }
    }

    private fun applyTouchMode(mode: Int) {
        // Mode 1 is mouse, mode 2 is slide, and any other value, 0 included, is plain screen
        // touch. onMouseTypeEvent produces the same numbers.
        val touchMode = when (mode) {
            1 -> TouchMode.TOUCH_MODE_MOUSE
            2 -> TouchMode.TOUCH_MODE_SCREEN_SLIDE
            else -> TouchMode.TOUCH_MODE_SCREEN
        }
        PriviLioSdkManager.getVideoView()?.setTouchMode(touchMode)
    }

    /**
     * Converts a stored or event clarity value into the level passed to onSwitchResolution; for
     * example, 3000 becomes 2. An unlisted value falls back to 3, the same level as 1500.
     */
    private fun mapClarity(clarity: Int): Int = when (clarity) {
        8000 -> 1
        3000 -> 2
        1500 -> 3
        500 -> 4
        else -> 3
    }

    /**
     * Only 2306 and 2307 map to a non-zero mode; every other stored value, including a missing
     * one, becomes 0.
     */
    private fun mapScalingType(value: Int): Int = when (value) {
        2306 -> 1
        2307 -> 2
        else -> 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseTypeEvent(mouseTypeEvent: MouseTypeEvent) {
        // Exhaustive over the three mouse types, then routed through the same mapping that
        // attachVideoView uses.
        val touchMode = when (mouseTypeEvent.mouseTypeEvent) {
            MouseTypeEvent.MouseType.TOUCH_CLICK -> 0
            MouseTypeEvent.MouseType.MOUSE_CLICK -> 1
            MouseTypeEvent.MouseType.TOUCH_MODE_SCREEN_SLIDE -> 2
        }
        applyTouchMode(touchMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenSettingEvent(screenSettingEvent: ScreenSettingEvent) {
        // Setting items other than clarity and scaling type are ignored.
        if (screenSettingEvent.event == ScreenSettingEvent.ScreenSettingItem.CLARITY) {
            PriviLioSdkManager.getVideoView()?.onSwitchResolution(mapClarity(screenSettingEvent.eventMessage))
        } else if (screenSettingEvent.event == ScreenSettingEvent.ScreenSettingItem.SCALING_TYPE) {
            PriviLioSdkManager.setScalingMode(mapScalingType(screenSettingEvent.eventMessage))
        }
    }

    /**
     * The dispatch centre or the room lost the session. Quitting the queue leaves as leaving does;
     * any other reason ends the session with its reason shown. A normal leave is already exiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectFailedEvent(event: ConnectFailedEvent) {
        val privilio = activity as? PriviLioActivity ?: return
        if (privilio.isExiting() || privilio.isFinishing) return
        when (event.reason) {
            "exit_queue" -> privilio.exitActively()
            "run_out_of_time" -> exitWithReason("游戏时长已用完", 996)
            "empty_dc_list" -> exitWithReason("暂无可用机器，请稍后再试", 996)
            else -> exitWithReason("与服务器的连接已断开", 996)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseSensitivityEvent(mouseSensitivityEvent: FloatHolder) {
        // The event value is passed unchanged, while attachVideoView divides the stored integer by
        // 10 first.
        PriviLioSdkManager.getVideoView()?.setMouseSensitivity(mouseSensitivityEvent.value)
    }

    override fun onDestroyView() {
        // Pending exits and posted callbacks are dropped first, so no dialog attempt runs against
        // the destroyed view. Then the video view is recycled and the timers are stopped.
        pendingExit = null
        mainHandler.removeCallbacksAndMessages(null)
        PriviLioSdkManager.recycleVideoView()
        latencyTimer?.cancel()
        cancelRemainingDurationTimer()
        cancelInsufficientBalanceTimer()
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns without doing anything when the manager has no video view, so neither the game start
     * nor the saved settings are applied.
     */
    private fun attachVideoView() {
        val sdk = PriviLioSdkManager
        val videoView = sdk.getVideoView() ?: return
        videoView.setHmcpPlayerListener(this)
        videoView.setAttachContext(requireActivity())

        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A view can have only one parent, so it is removed from its old one before being added to
        // hmcpView. When it is already there, only its layout params are updated.
        val parent = videoView.parent as? ViewGroup
        if (parent !== binding?.hmcpView) {
            parent?.removeView(videoView)
            binding.hmcpView.addView(videoView, lp)
        } else {
            videoView.layoutParams = lp
        }

        (activity as? Resettable)?.let { resettable ->
            resettable.reset()
        }
        (activity as? PriviLioActivity)?.checkQueueStart()
        // Runs after the player listener and attach context have been set on the view.
        sdk.startPendingGame()

        // The same stored mode goes both to the view model and to the video view, so the two
        // agree.
        val touchMode = TouchModeStore.touchMode
        activityViewModel.setControlType(touchMode)
        applyTouchMode(touchMode)
        val mouseSensitivity: Int = MouseSensitivityStore.mouseSensitivity
        // For example, a stored sensitivity of 25 is applied as 2.5.
        videoView.setMouseSensitivity(mouseSensitivity / 10f)

        val gameId = sdk.getGameBean()?.gameID
        // Scaling is read per game, keyed by gameID, which may be null when no game bean is set.
        val scalingType = ScreenScalingStore.getScreenScaling(gameId)
        sdk.setScalingMode(mapScalingType(scalingType))
    }

    /**
     * 处理手柄/键盘显隐等各种事件
     */
    private fun handleInputEvent(event: GamePadEvent?) {
        // Only these three events act. The full keyboard is only ever turned on here, and every
        // other event, null included, does nothing.
        when (event) {
            GamePadEvent.EVENT_SHOW_GAME_PAD -> {
                PriviLioSdkManager.getVideoView()
                    ?.setVirtualDeviceType(com.media.atkit.beans.VirtualOperateType.VIRTUAL_STICK_XBOX)
            }

            GamePadEvent.EVENT_HIDE_GAME_PAD -> {
                PriviLioSdkManager.getVideoView()
                    ?.setVirtualDeviceType(com.media.atkit.beans.VirtualOperateType.NONE)
            }

            GamePadEvent.EVENT_SHOW_INPUT_FULL_KEYBOARD -> {
                PriviLioSdkManager.getVideoView()?.setFullKeyboardState(true)
            }

            else -> {}
        }
    }

    private fun showKeyboardEditor(pair: Pair<String, (String) -> Unit>) {
        val (configJson, callback) = pair
        val videoView = PriviLioSdkManager.getVideoView() ?: return
        // After a save, the new layout is applied to the view as a keyboard right away, then
        // handed to the callback from the dialog event.
        videoView.openKeyboardEditor(configJson, 2, object : OnKeyboardEditListener {
            override fun onSaved(newJsonConfig: String, controlType: Int) {
                PriviLioSdkManager.getVideoView()?.setVirtualDeviceType(
                    VirtualOperateType.VIRTUAL_KEYBOARD,
                    newJsonConfig
                )
                callback(newJsonConfig)
            }
        })
    }

    private fun handleUseDetail(data: UseDetailData) {
        // A positive cardStatus skips every balance check.
        if (data.cardStatus > 0) return

        // Each balance unit counts as 12 seconds. For example, 40 plus 10 units gives 600 s, which
        // is 0 hours and 10 minutes, so the banner shows with an 11-minute countdown. 10 units
        // gives 120 s (2 minutes), which shows the lock. 300 units is one hour, which shows
        // nothing.
        val totalSeconds = (data.residueCoin + data.residueCyCoin) * 12
        val hours = totalSeconds / 3600
        if (hours > 0) {
            return
        }
        val minutes = (totalSeconds % 3600) / 60
        // Below one hour, minutes is between 0 and 59. Values of 12 and above change nothing, and
        // the +1 makes up for the seconds dropped by integer division.
        if (minutes in 3..11) {
            showRemainingDurationArea()
            startRemainingDurationTimer(minutes + 1)
        } else if (minutes in 0..2) {
            showInsufficientBalanceLock()
        }
    }

    /**
     * Slides the banner down from one height above into place over one second, then makes it
     * visible.
     */
    private fun showRemainingDurationArea() {
        if (!durationAreaShown) {
            durationAreaShown = true
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
            animation.duration = 1000
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(animation)
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.VISIBLE
        }
    }

    /**
     * 分钟计时
     */
    private fun startRemainingDurationTimer(minutes: Int) {
        // A running timer is kept as it is, so later balance updates neither restart nor extend
        // the countdown.
        if (remainingDurationTimer == null) {
            remainingDurationTimer =
                object : CountDownTimer(60000L * minutes, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // For example, 125000 ms left gives 125 s, which shows as "02:05".
                        val second = millisUntilFinished / 1000
                        val decimalFormat = DecimalFormat("#00")
                        val min = decimalFormat.format(second / 60)
                        val sec = decimalFormat.format(second % 60)
                        val timeStr = "$min:$sec"
                        binding.viewRemainingGameDurationArea.remainingGameDuration.text =
                            timeStr
                    }

                    // Ends the game the same way as the lock screen's get-off button.
                    override fun onFinish() {
                        cancelRemainingDurationTimer()
                        activityViewModel.postStopGame("stop_game_get_off")
                        activityViewModel.postFlagEvent(true)
                    }
                }.start()
        }
    }

    /**
     * 余额不足时显示锁屏并倒计时存档保留时间
     */
    private fun showInsufficientBalanceLock() {
        // The listeners and overlay visibility are set on every call, even when the timer is
        // already running or no game data exists yet.
        binding.mobileirdcInsufficientBalanceLockView.btnPay.setOnClickListener {
            activityViewModel.postStopGame("event_pay")
            finishActivity()
        }
        binding.mobileirdcInsufficientBalanceLockView.btnGetOff.setOnClickListener {
            activityViewModel.postStopGame("stop_game_get_off")
            activityViewModel.postFlagEvent(true)
        }
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.VISIBLE
        if (insufficientBalanceTimer == null) {
            // Without game data, it returns before the timer is created, so no automatic stop is
            // scheduled until a later call finds data.
            val gameData = activityViewModel.getGame().value ?: return
            val imageView = binding.mobileirdcInsufficientBalanceLockView.imageViewBackground
            imageView.load(gameData.logoDetail) {
                placeholder(ControlDrawableIds.webrtc_loading)
            }
            insufficientBalanceTimer =
                object : CountDownTimer(120000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Text updates only while resumed. Time still runs while paused, and
                        // onFinish fires regardless of state.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            val second = millisUntilFinished / 1000
                            val decimalFormat = DecimalFormat("#00")
                            val min = decimalFormat.format(second / 60)
                            val sec = decimalFormat.format(second % 60)
                            val timeStr = "$min:$sec"
                            val textViewCenterCountDown =
                                binding.mobileirdcInsufficientBalanceLockView.textViewCenterCountDown
                            SpanUtils.with(textViewCenterCountDown)
                                .append("存档保留时间:")
                                .setForegroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_80_white
                                    )
                                )
                                .setFontSize(dpToPx(3f))
                                .append(timeStr)
                                .setForegroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                )
                                .create()
                        }
                    }

                    override fun onFinish() {
                        cancelInsufficientBalanceTimer()
                        activityViewModel.postStopGame("stop_game_get_off")
                        activityViewModel.postFlagEvent(true)
                    }
                }.start()
        }
    }

    /**
     * Sets the field back to null so the null check in startRemainingDurationTimer can start a new
     * countdown.
     */
    private fun cancelRemainingDurationTimer() {
        remainingDurationTimer?.cancel()
        remainingDurationTimer = null
    }

    /**
     * Sets the field back to null so a later showInsufficientBalanceLock can start a new
     * countdown.
     */
    private fun cancelInsufficientBalanceTimer() {
        insufficientBalanceTimer?.cancel()
        insufficientBalanceTimer = null
    }

    private fun startLatencyStats() {
        // First run after one second, then once every second on the Timer's own thread rather than
        // the main thread.
        latencyTimer = Timer(false)
        latencyTimer?.schedule(object : TimerTask() {
            override fun run() {
                val videoView = PriviLioSdkManager.getVideoView() ?: return
                val latencyInfo = videoView.getClockDiffVideoLatencyInfo()
                if (latencyInfo != null) {
                    val netDelay = latencyInfo.netDelay
                    val videoFps = latencyInfo.videoFps
                    val decodeInfo = latencyInfo.bitrate
                    // The bitrate is multiplied by 1000 before it reaches the activity; for
                    // example, 2500 becomes 2500000.
                    val videoRate = decodeInfo.toLong() * 1000
                    (activity as? BaseControlActivity<*>)?.updateLatencyInfo(videoFps.toString(), netDelay.toString(), videoRate)
                }
            }
        }, 1000, 1000)
    }

    /**
     * The design size AutoSize uses. Because isBaseOnWidth returns false, it applies to height.
     */
    override fun getSizeInDp(): Float {
        return 667f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun privilioPlayerStatusCallback(statusCode: String?) {
        val debugLine = "PriviLioFragment privilioPlayerStatusCallback callback: " + statusCode
        AppLogger.d(debugLine)
        // Status updates are ignored once the activity is exiting, and null or empty payloads are
        // ignored too.
        if ((activity as? PriviLioActivity)?.isExiting() == true) return
        if (statusCode == null) return
        if (TextUtils.isEmpty(statusCode)) return
        val jsonObject = JSONObject(statusCode)
        val status = jsonObject.getInt(StatusCallbackUtil.STATUS)
        // Codes 2, 13, 102, 105 and 2111133 update the UI. Codes 201003, 201102, 2111127, 2111131,
        // 200021 and 3 end the session. Any other code does nothing.
        when (status) {
            2 -> {
                (activity as? PriviLioActivity)?.showConnecting()
            }

            13 -> {
                if (jsonObject.has("data")) {
                    val json = jsonObject.optString("data")
                    val privilio = activity as? PriviLioActivity
                    privilio?.checkQueueTimeout()
                    privilio?.onQueueUpdate(json)
                }
            }

            102 -> {
                Log.e("PriviLioFragment", "第一帧回调")
                (activity as? BaseControlActivity<*>)?.onGameReady()
                // Once the first frame arrives, the stored clarity is applied and audio is
                // unmuted.
                val clarity = ScreenScalingStore.getScreenClarity()
                PriviLioSdkManager.getVideoView()?.onSwitchResolution(mapClarity(clarity))
                PriviLioSdkManager.getVideoView()?.setAudioMute(false)
            }

            201003 -> {
                // Uses the payload text when present, otherwise a fixed message. No result code is
                // passed, so the activity finishes without an explicit result.
                val data = if (jsonObject.has("data")) jsonObject.optString("data") else "验签失败"
                exitWithReason(data)
            }

            201102 -> {
                val data = if (jsonObject.has("data")) jsonObject.optString("data") else "未获取到相应游戏"
                exitWithReason(data)
            }

            105 -> {
                if (jsonObject.has("data")) {
                    val data = jsonObject.optString("data")
                    val privilio = activity as? PriviLioActivity
                    val dataJson = JSONObject(data)
                    val eventName = dataJson.optString("eventName", "")

                    // A state of 0 or 1 counts as success. A missing state defaults to -2, which
                    // counts as failure.
                    if (eventName == "gameModificationResults") {
                        val key = dataJson.optString("key", "")
                        val state = dataJson.optInt("state", -2)
                        val msg = dataJson.optString("msg", "")
                        val success = (state == 1 || state == 0)
                        EventBus.getDefault().post(ModifierResultEvent(key, success, state, msg))
                    } else if (eventName == "onDownloadProgress") {
                        // The archive timeout is checked before each progress update is handed to
                        // the activity.
                        privilio?.checkArchiveTimeout()
                        privilio?.onDownloadProgress(data)
                    }
                }
            }

            2111127, 2111131 -> {
                // optString returns an empty string for a missing key, so missing and empty data
                // both fall back to the fixed message.
                var errorMsg = jsonObject.optString("data")
                if (errorMsg.isEmpty()) {
                    errorMsg = "游戏启动失败"
                }
                exitWithReason(errorMsg, 996)
            }

            200021 -> {
                // Each of these fixed messages carries its own result code.
                exitWithReason("长时间未操作，已自动下机", 993)
            }

            3 -> {
                exitWithReason("游戏已下机", 998)
            }

            2111133 -> {
                if (jsonObject.has("data")) {
                    // A toast appears only when a data field exists.
                    ToastUtil.show(jsonObject.optString("data"))
                }
            }
        }
    }

    override fun onPlayerError(errorCode: Int, errorInfo: String) {
        val line = "PriviLioFragment onPlayerError: errorCode=" + errorCode + ", errorInfo=" + errorInfo
        AppLogger.e(line)
        if ((activity as? PriviLioActivity)?.isExiting() == true) return
        // An empty errorInfo is replaced by a fixed message, and the exit always uses result code
        // 996.
        val reason = when {
            errorInfo.isEmpty() -> {
                "游戏异常退出"
            }

            else -> {
                errorInfo
            }
        }
        exitWithReason(reason, 996)
    }

    private fun finishActivity() {
        // The recharge page opens even when the activity is already gone; result 1000 is set and
        // the activity finishes only when it still exists.
        WebNavigator.openRechargePage(DeviceIdManager.getInstance().isOaidSupported, 1)
        val act = activity
        if (act != null) {
            act.setResult(1000)
            act.finish()
        }
    }

}
