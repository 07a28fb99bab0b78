/*
 * Hosts a cloud game stream screen: it adds the streaming fragment, floating setting, keyboard and
 * mic icons, and a network readout. It covers the stream with a loading overlay until the session
 * is ready. The overlay has two forms, picked once in initView: a looping video with a progress
 * bar and a joined status line when the game has a video URL, or a list of step rows otherwise.
 * Each form caches only its own views, so updates meant for the other form reach null references
 * and do nothing. Queue, download and unzip callbacks arrive as JSON strings, move to the UI
 * thread and drive the overlay, while two main-thread timers watch the queue and archive steps.
 * When a timer fires or the archive result is false, switchStage freezes the overlay on an error
 * message, every later progress callback is ignored, and the exit button is left as the way out.
 */
package com.braberio.watermelon.control

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.braberio.watermelon.control.databinding.ActivityPrivilioBinding
import com.braberio.watermelon.control.ui.dialog.InputBarDialog
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.common.service.IDialogService
import app.event.KeyboardIconEvent
import app.event.MicIconEvent
import app.event.GamePadEvent
import app.event.SignalFpsEvent
import app.contract.WebSocketProvider
import app.event.QueueDialogEvent
import app.event.QueueDialogEventType
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import session.GameSession
import app.settings.KeyboardIconStore
import setting.MicSetting
import app.settings.SignalFpsStore
import app.settings.TouchFeedbackStore
import toast.ToastUtil
import kotlin.math.roundToInt

/**
 * Reached through an ARouter path; both exit methods set result code 998 before finishing.
 */
@Route(path = "/control/privilio")
class PriviLioActivity : Hilt_PriviLioActivity<ActivityPrivilioBinding>() {

    private companion object

    /**
     * Built by hand the way the viewModels() delegate would build it, scoped to this activity's
     * ViewModelStore; viewModelOf reads it lazily, so the ViewModel is created on first use in
     * initView.
     */
    private val viewModelLazy = ViewModelLazy(KaoPuYunActivityViewModel::class, { this.viewModelStore }, { this.defaultViewModelProviderFactory }, { this.defaultViewModelCreationExtras })
    /**
     * Read from the "isReconnect" intent extra. When true, both overlays are hidden, game-ready is
     * not observed, dispatch is not started and checkQueueStart does nothing.
     */
    private var reconnect = false
    /**
     * Every timeout and delayed hide is posted to this one handler, so removeCallbacks with the
     * stored Runnable cancels exactly that pending task.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var priviLioFragment: PriviLioFragment
    private var inputBarShown = false

    /**
     * Time of the last touch that poked the idle callback; starting at 0 makes the first touch
     * during loading always trigger it.
     */
    private var lastTouchTime = 0L

    /**
     * Set by both exit paths; exitActively uses it to run only once, and isExiting exposes it.
     */
    private var exiting = false
    /**
     * Keeps checkArchiveAndShowGame to one call even when several queue updates report completion.
     */
    private var queueFinished = false
    /**
     * NONE while loading proceeds normally, QUEUE or ARCHIVE once that step failed; switchStage
     * leaves NONE only once and nothing sets it back.
     */
    private enum class Stage { NONE, QUEUE, ARCHIVE }
    private var stage = Stage.NONE

    /**
     * A non-null value means that timer is still waiting, because each Runnable clears its own
     * field when it fires and the cancel methods clear it too.
     */
    private var archiveRunnable: Runnable? = null
    private var queueRunnable: Runnable? = null
    /**
     * Pending one-second delay before the overlay hides; each ready signal removes the previous
     * one so only the latest runs.
     */
    private var hideRunnable: Runnable? = null
    /**
     * True when the game bean has a non-empty video URL; decides which overlay form every status
     * method updates.
     */
    private var videoMode = false
    private var loadingVideoView: VideoView? = null

    /**
     * Video-form bar; left null in the step-list form, which makes setProgressStep return at once
     * there.
     */
    private var loadingProgressBar: ProgressBar? = null
    /**
     * Step-list row views, assigned only in bindLoadingViews; in the video form they stay null and
     * the ?. calls on them skip.
     */
    private var queueStatusLayout: View? = null
    private var queueStatusText: TextView? = null
    private var queueCompleteLayout: View? = null
    private var queueCompleteText: TextView? = null
    private var connectStatusLayout: View? = null
    private var readyStatusLayout: View? = null

    /**
     * Video-form status line that refreshStatusText fills.
     */
    private var videoStatusText: TextView? = null

    private var queueIconText: TextView? = null
    private var downloadStatusLayout: View? = null
    private var unzipStatusLayout: View? = null
    private var downloadIconText: TextView? = null
    private var unzipIconText: TextView? = null
    private var downloadStatusText: TextView? = null
    private var unzipStatusText: TextView? = null

    /**
     * Segments of the video-form status line, joined in this field order by refreshStatusText with
     * empty ones dropped; switchStage clears all but readyMessage so only the error shows.
     */
    private var queueMessage = ""
    private var queueDoneMessage = ""
    private var downloadMessage = ""
    private var unzipMessage = ""
    private var readyMessage = ""
    /**
     * Step number from 0 to 4, written next to each setProgressStep call in the video form.
     */
    private var progressStage = 0

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Back navigation is swallowed while the game screen is shown
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only run
        // while the activity exists.
        EventBus.getDefault().register(this)
        // The video view is created before the fragment is added, and onDestroy destroys it only
        // after super.onDestroy.
        PriviLioSdkManager.createVideoView(this)
        priviLioFragment = PriviLioFragment.create()
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.fragment_container_view, priviLioFragment)
            .commit()

        val extras = intent
        // A missing intent or extra counts as a normal, non-reconnect start.
        reconnect = extras?.getBooleanExtra("isReconnect", false) ?: false
        setupFloatingIcons()

        // 余额不足时的下机、充值与倒计时结束，都由此下机
        viewModelOf().getStopGameEvent().observe(this) { exitActively() }

        // Only the system input bar event opens anything here; all other settings events are
        // ignored by this observer.
        viewModelOf().getSettingEvent().observe(this) { event: GamePadEvent ->
            when (event) {
                GamePadEvent.EVENT_SHOW_SYSTEM_INPUT_BAR -> openInputBar()
                else -> {}
            }
        }

        if (reconnect) {
            Log.d("PriviLioActivity", "重连模式，跳过加载遮罩")
            binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE
            binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE
        } else {
            // A null game bean, or a null or empty videoUrl, selects the step-list form.
            val gameBean = PriviLioSdkManager.getGameBean()
            videoMode = !gameBean?.videoUrl.isNullOrEmpty()
            if (videoMode) {
                setupVideo()
            } else {
                bindLoadingViews()
            }
            // A false value means the archive is still loading and starts the 60-second archive
            // timer; true means ready and schedules the hide. It goes to the handler for the
            // current form.
            viewModelOf().getGameReady().observe(this) { shouldHide: Boolean ->
                if (videoMode) handleArchiveResult(shouldHide) else updateArchiveStatus(shouldHide)
            }
            // Starts dispatch through the socket manager returned by dispatchCenter; queue and
            // progress callbacks then arrive through the public on* methods.
            viewModelOf().startDispatch(dispatchCenter())
        }
    }

    /**
     * Adjusts density through AutoSize on every resource lookup made on the main thread. The width
     * value depends on orientation and device class: landscape tablet 1024, landscape phone 667,
     * portrait tablet 600, portrait phone 360. Lookups from other threads get the resources
     * unchanged.
     */
    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                val isTablet = ScreenSizeHelper.isTablet(applicationContext)
                if (ScreenUtils.isLandscape()) {
                    val width = if (isTablet) 1024 else 667
                    AutoSizeCompat.autoConvertDensity(super.getResources(), width.toFloat(), true)
                } else {
                    val width = if (isTablet) 600 else 360
                    AutoSizeCompat.autoConvertDensity(super.getResources(), width.toFloat(), true)
                }
            } catch (e: Exception) {
                // If the tablet or orientation check throws, 667 is used instead, and a second
                // failure is dropped so this step does not pass an exception on.
                try {
                    AutoSizeCompat.autoConvertDensity(super.getResources(), 667f, true)
                } catch (_: Exception) { }
            }
        }
        return super.getResources()
    }

    private fun setupFloatingIcons() {
        // Posted so layoutIcons runs after layout, when the setting icon's position and the
        // keyboard icon's width are known.
        binding.btnSettingIcon.post { layoutIcons() }

        setupDraggable(binding.btnSettingIcon) {
            OperationSettingsFragment.create().show(supportFragmentManager, OperationSettingsFragment::class.java.simpleName)
        }

        setupDraggable(binding.btnKeyboardIcon) { openInputBar() }

        setupDraggable(binding.btnMicIcon) { onMicClicked() }

        onFloatingIconsReady()
    }

    private fun onFloatingIconsReady() {
    }

    /**
     * Puts the keyboard icon just left of the setting icon on the same row, with a 4 dp gap.
     * Example: density 2 gives an 8 px gap, so with the setting icon at x=500 and a 40 px wide
     * keyboard icon, the keyboard icon goes to x=452. It then refreshes mic and network visibility
     * from stored settings.
     */
    private fun layoutIcons() {
        updateKeyboardIcon()
        if (binding.btnKeyboardIcon.visibility == View.VISIBLE) {
            val gap = 4 * resources.displayMetrics.density
            binding.btnKeyboardIcon.x = binding.btnSettingIcon.x - binding.btnKeyboardIcon.width - gap
            binding.btnKeyboardIcon.y = binding.btnSettingIcon.y
        }
        updateMicIconVisibility()
        updateNetworkInfo()
    }

    /**
     * Asks for the opposite of the view's current talk state, treating a missing view as talk off.
     * Only a return of 0 updates the icon and the saved setting. Any other value, including -1
     * when there is no view, leaves both as they were and shows a failure toast.
     */
    private fun onMicClicked() {
        val sdk = PriviLioSdkManager
        val view = sdk.getVideoView()
        val enable = !(view?.isTalkEnabled ?: false)
        val ret = sdk.getVideoView()?.enableTalk(enable) ?: -1
        if (ret == 0) {
            updateMicIcon(enable)
            MicSetting.instance.saveTalkEnabled(enable)
        } else {
            ToastUtil.show(if (enable) "开启麦克风失败" else "关闭麦克风失败")
        }
    }

    /**
     * The flag limits this to one dialog for repeated taps or settings events; it is cleared
     * through setInputShown(false) from the switch-keyboard callback. Submitted text goes to the
     * video view, and dismissing sends the full-keyboard settings event through the ViewModel.
     */
    private fun openInputBar() {
        if (inputBarShown) return
        inputBarShown = true
        InputBarDialog.create().apply {
            setOnTextSubmit { text -> PriviLioSdkManager.getVideoView()?.replaceTextMessage(text) }
            setOnDismiss { viewModelOf().dispatchSettingEvent(GamePadEvent.EVENT_SHOW_INPUT_FULL_KEYBOARD) }
            setOnSwitchKeyboard { setInputShown(false) }
        }.show(supportFragmentManager, "input_bar")
    }

    // Makes the icon draggable inside its parent; a touch without drag counts as a click
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDraggable(view: View, onClick: () -> Unit) {
        // These locals are captured by the listener, so each view keeps its own drag state.
        var dX = 0f
        var dY = 0f
        var startRawX = 0f
        var startRawY = 0f
        var isDragging = false

        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Offset between the view's position and the finger, so the view keeps its
                    // grip point while moving.
                    dX = v.x - event.rawX
                    dY = v.y - event.rawY
                    startRawX = event.rawX
                    startRawY = event.rawY
                    isDragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - startRawX
                    val dy = event.rawY - startRawY
                    // Dragging starts once the finger is more than 10 px from the down point, with
                    // the distance compared squared against 100. Example: dx=6, dy=8 gives exactly
                    // 100, which is not above the limit, so releasing there still clicks.
                    if (!isDragging && (dx * dx + dy * dy) > 100f) isDragging = true
                    if (isDragging) {
                        val parent = v.parent as View
                        // Clamped so the view stays fully inside its parent.
                        val newX = (event.rawX + dX).coerceIn(0f, (parent.width - v.width).toFloat())
                        val newY = (event.rawY + dY).coerceIn(0f, (parent.height - v.height).toFloat())
                        v.x = newX
                        v.y = newY
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // ACTION_CANCEL falls to the else branch, so a cancelled gesture does not
                    // click.
                    if (!isDragging) onClick()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The open mic is fully opaque; the closed mic is dimmed to 0.8.
     */
    private fun updateMicIcon(isOpen: Boolean) {
        if (isOpen) {
            binding.btnMicIcon.setImageResource(R.drawable.ic_mic_on)
            binding.btnMicIcon.alpha = 1f
        } else {
            binding.btnMicIcon.setImageResource(R.drawable.ic_mic_off)
            binding.btnMicIcon.alpha = 0.8f
        }
    }

    /**
     * Reads the stored setting; onKeyboardIconEvent sets the same view straight from an event.
     */
    fun updateKeyboardIcon() {
        val show = KeyboardIconStore.isShowKeyboardIcon
        binding.btnKeyboardIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateMicIconVisibility() {
        val show = MicSetting.instance.isIconShown()
        binding.btnMicIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setInputShown(shown: Boolean) {
        inputBarShown = shown
    }

    /**
     * Sets up the step-list form. It hides the video overlay, caches the row views, loads the game
     * cover as background when there is one, shows the overlay and wires its exit button.
     */
    private fun bindLoadingViews() {
        binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE

        queueStatusLayout = binding.loadingProgressOverlay.layoutQueueStatus
        queueStatusText = binding.loadingProgressOverlay.tvQueueStatus
        queueIconText = binding.loadingProgressOverlay.tvQueueIcon
        queueCompleteLayout = binding.loadingProgressOverlay.layoutQueueComplete
        queueCompleteText = binding.loadingProgressOverlay.tvQueueComplete
        connectStatusLayout = binding.loadingProgressOverlay.layoutConnectStatus
        downloadStatusLayout = binding.loadingProgressOverlay.layoutDownloadStatus
        downloadIconText = binding.loadingProgressOverlay.tvDownloadIcon
        downloadStatusText = binding.loadingProgressOverlay.tvDownloadStatus
        unzipStatusLayout = binding.loadingProgressOverlay.layoutUnzipStatus
        unzipIconText = binding.loadingProgressOverlay.tvUnzipIcon
        unzipStatusText = binding.loadingProgressOverlay.tvUnzipStatus
        readyStatusLayout = binding.loadingProgressOverlay.layoutReadyStatus

        PriviLioSdkManager.getGameBean()?.coverImage?.let { url ->
            binding.loadingProgressOverlay.ivLoadingBackground.load(url) {
                crossfade(true)
            }
        }

        binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.VISIBLE

        binding.loadingProgressOverlay.btnExitGame.setOnClickListener {
            exitGame()
        }
    }

    /**
     * Sets up the video form. It hides the step-list overlay, resets the bar to 0 of 100 and
     * clears every status segment so the line starts empty.
     */
    private fun setupVideo() {
        binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE
        loadingVideoView = binding.loadingVideoOverlay.videoViewLoading
        loadingProgressBar = binding.loadingVideoOverlay.progressBarLoading
        videoStatusText = binding.loadingVideoOverlay.tvVideoStatusText
        loadingProgressBar?.max = 100
        loadingProgressBar?.progress = 0
        progressStage = 0
        queueMessage = ""
        queueDoneMessage = ""
        downloadMessage = ""
        unzipMessage = ""
        readyMessage = ""
        refreshStatusText()

        val gameBean = PriviLioSdkManager.getGameBean()
        gameBean?.videoUrl?.let { uri ->
            try {
                // Playback loops once prepared. A failure from setVideoURI is logged and the
                // overlay is still shown, and returning false from the error listener leaves
                // VideoView's own error handling in place after the log.
                loadingVideoView?.setVideoURI(Uri.parse(uri))
                loadingVideoView?.setOnPreparedListener { mp -> mp.isLooping = true; mp.start() }
                loadingVideoView?.setOnErrorListener { _, _, _ -> Log.e("PriviLioActivity", "视频播放失败"); false }
                loadingVideoView?.start()
            } catch (e: Exception) {
                Log.e("PriviLioActivity", "初始化视频失败: ${e.message}", e)
            }
        }

        binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.VISIBLE

        binding.loadingVideoOverlay.btnExitGameVideo.setOnClickListener {
            exitGame()
        }
    }

    /**
     * Hides only the current form's overlay, stopping the video first in the video form.
     */
    private fun updateOverlayVisibility() {
        if (videoMode) {
            loadingVideoView?.stopPlayback()
            binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE
        } else {
            binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE
        }
    }

    /**
     * Video-form game-ready handler, ignored after a failure. True cancels the archive timer,
     * fills the bar and hides the overlay one second later. False starts the 60-second archive
     * timer and shows the download segment at 0% with the bar at 25.
     */
    private fun handleArchiveResult(archived: Boolean) {
        if (isBusy()) return
        runOnUiThread {
            if (archived) {
                cancelArchiveTimeout()
                downloadMessage = ""
                unzipMessage = ""
                readyMessage = "准备完成"
                setProgressStep(4)
                progressStage = 4
                refreshStatusText()
                hideRunnable?.let { mainHandler.removeCallbacks(it) }
                val r = Runnable { hideLoadingOverlay() }
                hideRunnable = r
                mainHandler.postDelayed(r, 1000L)
            } else {
                startArchiveTimeout()
                downloadMessage = "下载存档: 0%"
                unzipMessage = ""
                readyMessage = ""
                setProgressStep(1)
                progressStage = 1
                refreshStatusText()
            }
        }
    }

    /**
     * Step-list counterpart of handleArchiveResult. True shows the ready row and schedules the
     * same one-second hide. False starts the archive timer and shows a spinning download row at
     * 0%.
     */
    fun updateArchiveStatus(shouldHide: Boolean) {
        if (isBusy()) return
        runOnUiThread {
            if (shouldHide) {
                cancelArchiveTimeout()
                downloadStatusLayout?.visibility = View.GONE
                unzipStatusLayout?.visibility = View.GONE
                readyStatusLayout?.visibility = View.VISIBLE

                hideRunnable?.let { mainHandler.removeCallbacks(it) }
                val r = Runnable { hideLoadingOverlay() }
                hideRunnable = r
                mainHandler.postDelayed(r, 1000L)
            } else {
                startArchiveTimeout()
                downloadStatusLayout?.visibility = View.VISIBLE
                unzipStatusLayout?.visibility = View.GONE
                readyStatusLayout?.visibility = View.GONE
                downloadIconText?.text = "⏳"
                startSpin(downloadIconText)
                downloadStatusText?.text = "下载存档: 0%"
            }
        }
    }

    /**
     * Applies the stored touch-feedback setting first, then turns talk back on only if it was
     * saved as enabled. The icon updates only when enableTalk returns 0, and runOnUiThread moves
     * that change to the UI thread whatever thread calls this.
     */
    override fun onGameReady() {
        val enableTouchFeedback = TouchFeedbackStore.isTouchFeedback
        val sdk = PriviLioSdkManager
        sdk.getVideoView()?.enableTouchFeedback(enableTouchFeedback)

        if (!MicSetting.instance.isTalkEnabled()) return
        val ret = sdk.getVideoView()?.enableTalk(true) ?: -1
        if (ret == 0) {
            runOnUiThread { updateMicIcon(true) }
        }
    }

    /**
     * Restarts the 30-second queue timer only while one is still pending and no failure was
     * recorded; a timer that fired or was cancelled stays off.
     */
    fun checkQueueTimeout() {
        runOnUiThread {
            if (stage != Stage.NONE) return@runOnUiThread
            if (queueRunnable != null) startQueueTimeout()
        }
    }

    /**
     * Starts the queue timer unless this is a reconnect or a failure was already recorded.
     */
    fun checkQueueStart() {
        runOnUiThread {
            if (reconnect || stage != Stage.NONE) return@runOnUiThread
            startQueueTimeout()
        }
    }

    /**
     * Archive counterpart of checkQueueTimeout: restarts the pending 60-second timer.
     */
    fun checkArchiveTimeout() {
        runOnUiThread {
            if (stage != Stage.NONE) return@runOnUiThread
            if (archiveRunnable != null) startArchiveTimeout()
        }
    }

    fun isExiting(): Boolean = exiting

    private fun isLoadingVisible(): Boolean {
        return binding.loadingProgressOverlay.loadingProgressContainer.visibility == View.VISIBLE ||
               binding.loadingVideoOverlay.loadingVideoContainer.visibility == View.VISIBLE
    }

    /**
     * While either overlay is visible, a touch pokes the idle callback at most once every 30
     * seconds; the event is passed on to super in every case.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isLoadingVisible()) {
            val now = System.currentTimeMillis()
            if (now - lastTouchTime > 30_000) {
                lastTouchTime = now
                PriviLioSdkManager.getVideoView()?.interruptIdleCallback()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isBusy(): Boolean = stage != Stage.NONE

    // Enters a failure state once; later progress callbacks are ignored
    private fun switchStage(newStage: Stage) {
        if (stage != Stage.NONE || isFinishing || isDestroyed) return
        stage = newStage
        // Cancelling both timers and the pending hide keeps the overlay up showing the error;
        // hideLoadingOverlay also returns early once isBusy is true.
        cancelTimeouts()
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        hideRunnable = null
        val err = when (newStage) {
            Stage.QUEUE -> "排队失败，请下机重进"
            Stage.ARCHIVE -> "存档恢复失败，请下机重进"
            // Callers here pass only QUEUE or ARCHIVE; this branch keeps the when exhaustive.
            Stage.NONE -> return
        }
        // The video form shows the error as its only segment. The step-list form reuses the queue
        // row with a "!" icon, hides the other rows and stops every spinner.
        if (videoMode) {
            queueMessage = ""
            queueDoneMessage = ""
            downloadMessage = ""
            unzipMessage = ""
            readyMessage = err
            refreshStatusText()
        } else {
            queueStatusLayout?.visibility = View.VISIBLE
            queueCompleteLayout?.visibility = View.GONE
            connectStatusLayout?.visibility = View.GONE
            downloadStatusLayout?.visibility = View.GONE
            unzipStatusLayout?.visibility = View.GONE
            readyStatusLayout?.visibility = View.GONE
            stopSpin(queueIconText)
            stopSpin(downloadIconText)
            stopSpin(unzipIconText)
            queueIconText?.text = "!"
            queueStatusText?.visibility = View.VISIBLE
            queueStatusText?.text = err
        }
        AppLogger.error("游戏加载回调检测失败: state=$newStage")
    }

    /**
     * Replaces any pending queue timer; if no update completes the queue within 30 s, the queue
     * step fails.
     */
    private fun startQueueTimeout() {
        cancelQueueTimeout()
        val r = Runnable { 
            // Clearing the field before switching lets checkQueueTimeout see that nothing is
            // pending.
            queueRunnable = null
            switchStage(Stage.QUEUE)
        }
        queueRunnable = r
        mainHandler.postDelayed(r, 30_000L)
    }

    /**
     * Same pattern as the queue timer, with 60 s for the archive step.
     */
    private fun startArchiveTimeout() {
        cancelArchiveTimeout()
        val r = Runnable {
            archiveRunnable = null
            switchStage(Stage.ARCHIVE)
        }
        archiveRunnable = r
        mainHandler.postDelayed(r, 60_000L)
    }

    private fun cancelArchiveTimeout() {
        archiveRunnable?.let { mainHandler.removeCallbacks(it) }
        archiveRunnable = null
    }

    private fun cancelQueueTimeout() {
        queueRunnable?.let { mainHandler.removeCallbacks(it) }
        queueRunnable = null
    }

    private fun cancelTimeouts() {
        cancelQueueTimeout()
        cancelArchiveTimeout()
    }

    /**
     * Timers are cancelled first so a timeout cannot record a failure while the game stops. An
     * exception from stopGame is logged, and the activity still sets its result and finishes.
     */
    fun exitActively() {
        if (exiting) return
        cancelTimeouts()
        exiting = true
        try {
            PriviLioSdkManager.stopGame()
        } catch (t: Throwable) {
            Log.e("PriviLioActivity", "主动下机失败", t)
        }
        setResult(998)
        finish()
    }

    /**
     * Called by the exit buttons of both overlay forms. It runs the same steps as exitActively but
     * without the exiting check or the try/catch around stopGame.
     */
    private fun exitGame() {
        cancelTimeouts()
        exiting = true
        PriviLioSdkManager.stopGame()
        setResult(998)
        finish()
    }

    private fun updateNetworkInfo() {
        val isHide = SignalFpsStore.isHideSignalFps
        binding.layoutNetworkInfo.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing while the readout is hidden; the UI work is launched on Main, so any caller
     * thread works. Non-numeric fps or rtt shows as 0. Example: rtt "45.6" rounds to 46, which is
     * above 30 and at most 100, so the second color and second-level icon are used. Wi-Fi picks
     * the Wi-Fi icon set, and any other network type picks the mobile set.
     */
    override fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) {
        if (SignalFpsStore.isHideSignalFps) return
        lifecycleScope.launch(Dispatchers.Main) {
            val rateValue = runCatching { fps.toInt() }.getOrDefault(0)
            val delayValue = runCatching { rtt.toFloat().roundToInt() }.getOrDefault(0)
            val bitRateText = formatSpeed(bytesReceivedOnLine)
            binding.tvNetworkDelay.text = "${delayValue}ms"
            binding.tvNetworkFps.text = "${rateValue}FPS·${bitRateText}"

            val isWifi = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI
            val (color, iconRes) = when {
                delayValue <= 30 -> Color.parseColor("#00D38E") to
                    (if (isWifi) R.drawable.wifi_signal_strength_third else R.drawable.mobile_signal_strength_third)
                delayValue <= 100 -> Color.parseColor("#F7DC00") to
                    (if (isWifi) R.drawable.wifi_signal_strength_second else R.drawable.mobile_signal_strength_second)
                else -> Color.parseColor("#FF2D2D") to
                    (if (isWifi) R.drawable.wifi_signal_strength_first else R.drawable.mobile_signal_strength_first)
            }
            binding.tvNetworkDelay.setTextColor(color)
            binding.ivSignalStrength.setImageResource(iconRes)
        }
    }

    /**
     * Integer division truncates: 1536 gives "1K/s" and 1048575 gives "1023K/s".
     */
    private fun formatSpeed(bytesPerSecond: Long): String = when {
        bytesPerSecond < 1024 -> "${bytesPerSecond}B/s"
        bytesPerSecond < 1024 * 1024 -> "${bytesPerSecond / 1024}K/s"
        bytesPerSecond < 1024 * 1024 * 1024 -> "${bytesPerSecond / (1024 * 1024)}M/s"
        else -> "${bytesPerSecond / (1024 * 1024 * 1024)}G/s"
    }

    override fun onResume() {
        PriviLioSdkManager.getVideoView()?.onResume()
        super.onResume()
    }

    override fun onPause() {
        PriviLioSdkManager.getVideoView()?.onPause()
        super.onPause()
    }

    /**
     * Talk is turned off and the mic setting and session are reset on every destroy, including
     * configuration changes. leaveSession runs only when the activity is really finishing, and the
     * video view is destroyed last, after super.onDestroy.
     */
    override fun onDestroy() {
        val sdk = PriviLioSdkManager
        sdk.getVideoView()?.enableTalk(false)
        MicSetting.instance.reset()
        GameSession.release()
        InputBarDialog.clearSavedText()
        cancelTimeouts()
        hideRunnable?.let { mainHandler.removeCallbacks(it) }
        hideRunnable = null
        loadingVideoView?.stopPlayback()
        loadingVideoView = null
        stopSpin(queueIconText)
        stopSpin(downloadIconText)
        stopSpin(unzipIconText)
        if (isFinishing) viewModelOf().leaveSession(dispatchCenter())
        releaseResources()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        sdk.destroyVideoView()
    }

    private fun viewModelOf(): KaoPuYunActivityViewModel = viewModelLazy.value

    /**
     * Fetches the socket manager from the application's Hilt component on each call.
     */
    private fun dispatchCenter() = EntryPoints.get(applicationContext, WebSocketProvider::class.java).webSocketManager

    // 调度中心的排队进度，由排队弹窗展示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueueDialogEvent(event: QueueDialogEvent) {
        // The dialog service is looked up through ARouter on every event.
        val dialogService = ARouter.getInstance().navigation(IDialogService::class.java)
        when (event.eventType) {
            QueueDialogEventType.QUEUE_DIALOG_SHOW -> dialogService.showQueueDialog(this, event.dispatchQueueInfo)
            QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE -> dialogService.updateQueueData(event.dispatchQueueInfo)
            QueueDialogEventType.QUEUE_DIALOG_DISMISS -> dialogService.dismissQueueDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardIconEvent(event: KeyboardIconEvent) {
        binding.btnKeyboardIcon.visibility = if (event.show) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMicIconEvent(event: MicIconEvent) {
        binding.btnMicIcon.visibility = if (event.show) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignalFpsEvent(event: SignalFpsEvent) {
        binding.layoutNetworkInfo.visibility = if (event.hide) View.GONE else View.VISIBLE
    }

    /**
     * Entry point for queue JSON: ignored after a failure, otherwise parsed on the UI thread.
     */
    fun onQueueUpdate(queueData: String) {
        if (isBusy()) return
        runOnUiThread { parseQueueData(queueData) }
    }

    private fun parseQueueData(queueData: String) {
        try {
            // Malformed JSON is caught below and logged, and the overlay stays as it was; missing
            // keys read as 0.
            val jsonObject = JSONObject(queueData)
            val avgTime = jsonObject.optInt("avg_time", 0)
            val ranking = jsonObject.optInt("ranking", 0)
            val waitingTotalNum = jsonObject.optInt("waitingTotalNum", 0)
            // Players ahead in the queue times the average wait per player
            val remainSec = avgTime * (if (ranking > 1) ranking - 1 else 0)

            // Example: avg_time 20 and ranking 5 give 80 s, shown as 1 minute 20 seconds; 120 s is
            // shown as whole minutes. Zero, which includes ranking 1, shows the about-to-start
            // text.
            val estimateTime = when {
                remainSec > 0 -> when {
                    remainSec < 60 -> "等待${remainSec}秒"
                    else -> {
                        val min = remainSec / 60
                        val sec = remainSec % 60
                        if (sec > 0) "等待${min}分${sec}秒" else "等待${min}分钟"
                    }
                }
                else -> "即将开始"
            }

            // A ranking or total of 0, including missing keys, counts as queue done. The queue
            // timer is cancelled and the video bar moves to 25.
            if (ranking == 0 || waitingTotalNum == 0) {
                cancelQueueTimeout()
                if (videoMode) {
                    queueMessage = ""
                    queueDoneMessage = "排队完成"
                    setProgressStep(1)
                    progressStage = 1
                    refreshStatusText()
                } else {
                    queueIconText?.text = "✓"
                    stopSpin(queueIconText)
                    queueCompleteLayout?.visibility = View.VISIBLE
                }
                if (!queueFinished) {
                    queueFinished = true
                    viewModelOf().checkArchiveAndShowGame()
                }
            } else {
                if (videoMode) {
                    queueMessage = "排队中：位置 $ranking/$waitingTotalNum, 预计 $estimateTime"
                    queueDoneMessage = ""
                    setProgressStep(0)
                    progressStage = 0
                    refreshStatusText()
                } else {
                    queueStatusLayout?.visibility = View.VISIBLE
                    queueStatusText?.visibility = View.VISIBLE
                    queueIconText?.text = "⏳"
                    startSpin(queueIconText)
                    queueCompleteLayout?.visibility = View.GONE
                    queueStatusText?.text = "排队中：位置 $ranking/$waitingTotalNum, 预计 $estimateTime"
                }
            }
        } catch (e: Exception) {
            Log.e("PriviLioActivity", "解析队列数据失败: ${e.message}", e)
        }
    }

    fun onDownloadProgress(data: String) {
        if (isBusy()) return
        runOnUiThread { handleDownloadProgress(data) }
    }

    /**
     * Messages with any other eventName are dropped, and unknown progressType values change
     * nothing. Download and unzip updates leave the archive timer running; checkArchiveTimeout
     * restarts it and archivedResults cancels it.
     */
    private fun handleDownloadProgress(progressData: String) {
        try {
            val jsonObject = JSONObject(progressData)
            val eventName = jsonObject.optString("eventName", "")
            if (eventName != "onDownloadProgress") return

            val progressType = jsonObject.optString("progressType", "")
            val progress = jsonObject.optInt("progress", 0)
            val results = jsonObject.optBoolean("results", false)
            if (videoMode) {
                when (progressType) {
                    "download" -> {
                        // Example: progress 40 puts the bar at 25 + 40*25/100 = 35. Progress of
                        // 100 or more marks the download done and sets the bar to 50, the start of
                        // the unzip band.
                        progressStage = 2
                        if (progress >= 100) {
                            downloadMessage = "下载完成"
                            setProgressStep(3, 0)
                        } else {
                            downloadMessage = "下载存档: $progress%"
                            setProgressStep(2, progress)
                        }
                        unzipMessage = ""
                        refreshStatusText()
                    }
                    "unzip" -> {
                        // Any unzip update marks the download done. Progress 60 puts the bar at 50
                        // + 15 = 65.
                        downloadMessage = "下载完成"
                        progressStage = 3
                        if (progress >= 100) {
                            unzipMessage = "解压完成"
                            setProgressStep(4)
                        } else {
                            unzipMessage = "解压存档: $progress%"
                            setProgressStep(3, progress)
                        }
                        refreshStatusText()
                    }
                    "archivedResults" -> {
                        // The result ends the archive timer either way. True hides the overlay
                        // after one second; false records the archive failure.
                        cancelArchiveTimeout()
                        if (results) {
                            readyMessage = "准备完成"
                            setProgressStep(4)
                            refreshStatusText()
                            hideRunnable?.let { mainHandler.removeCallbacks(it) }
                            val r = Runnable { hideLoadingOverlay() }
                            hideRunnable = r
                            mainHandler.postDelayed(r, 1000L)
                        } else switchStage(Stage.ARCHIVE)
                    }
                }
            } else {
                // Step-list form: the same events drive row visibility, icon text and spinners
                // instead of the bar.
                when (progressType) {
                    "download" -> {
                        downloadStatusLayout?.visibility = View.VISIBLE
                        unzipStatusLayout?.visibility = View.GONE
                        if (progress >= 100) {
                            downloadIconText?.text = "✓"
                            stopSpin(downloadIconText)
                            downloadStatusText?.text = "下载存档: 100%"
                        } else {
                            downloadIconText?.text = "⏳"
                            startSpin(downloadIconText)
                            downloadStatusText?.text = "下载存档: $progress%"
                        }
                    }
                    "unzip" -> {
                        unzipStatusLayout?.visibility = View.VISIBLE
                        downloadIconText?.text = "✓"
                        stopSpin(downloadIconText)
                        if (progress >= 100) {
                            unzipIconText?.text = "✓"
                            stopSpin(unzipIconText)
                            unzipStatusText?.text = "解压存档: 100%"
                        } else {
                            unzipIconText?.text = "⏳"
                            startSpin(unzipIconText)
                            unzipStatusText?.text = "解压存档: $progress%"
                        }
                    }
                    "archivedResults" -> {
                        cancelArchiveTimeout()
                        if (results) {
                            readyStatusLayout?.visibility = View.VISIBLE
                            hideRunnable?.let { mainHandler.removeCallbacks(it) }
                            val r = Runnable { hideLoadingOverlay() }
                            hideRunnable = r
                            mainHandler.postDelayed(r, 1000L)
                        } else switchStage(Stage.ARCHIVE)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("PriviLioActivity", "解析进度数据失败: ${e.message}", e)
        }
    }

    // Maps loading steps to the progress bar: queue 0-25, download 25-50, unzip 50-75, ready 100
    private fun setProgressStep(step: Int, percentage: Int = 100) {
        val pb = loadingProgressBar ?: return
        when (step) {
            0 -> pb.progress = 0
            1 -> pb.progress = 25
            // Integer math drops fractions, so 10% gives 27, and values above 100 are capped at
            // the band end: 120 would give 55 and becomes 50.
            2 -> pb.progress = (25 + (percentage * 25 / 100)).coerceAtMost(50)
            3 -> pb.progress = (50 + (percentage * 25 / 100)).coerceAtMost(75)
            4 -> pb.progress = 100
            else -> pb.progress = 0
        }
    }

    /**
     * Example: with only the queue-done and download segments set, the line shows those two joined
     * by "->". When all segments are empty, the text is set to an empty string.
     */
    private fun refreshStatusText() {
        val parts = mutableListOf<String>()
        if (queueMessage.isNotEmpty()) parts.add(queueMessage)
        if (queueDoneMessage.isNotEmpty()) parts.add(queueDoneMessage)
        if (downloadMessage.isNotEmpty()) parts.add(downloadMessage)
        if (unzipMessage.isNotEmpty()) parts.add(unzipMessage)
        if (readyMessage.isNotEmpty()) parts.add(readyMessage)
        val sb = parts.joinToString("->")
        videoStatusText?.text = sb
    }

    /**
     * Ignored after a failure, so the error row stays in place.
     */
    fun showConnecting() {
        if (isBusy()) return
        runOnUiThread { showConnectingStatus() }
    }

    /**
     * Returns early for a null view or one that already has an animation attached. The half-turn
     * keeps its end position, and the "spinning" tag set below is what stopSpin removes.
     */
    private fun startSpin(view: TextView?) {
        val view = view ?: return
        if (view.animation != null) return
        val clockwise = RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = RotateAnimation.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val counter = AnimationSet(false)
        val counterRotate = RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            fillAfter = true
        }
        view.clearAnimation()
        val handler = Handler(Looper.getMainLooper())
        // Replays the half turn every 1.2s until stopSpin clears the tag
        val spin = object : Runnable {
            override fun run() {
                if (view.animation == null && view.tag != "spinning") return
                view.startAnimation(counterRotate)
                handler.postDelayed(this, 1200)
            }
        }
        view.tag = "spinning"
        spin.run()
    }

    /**
     * Clearing both the tag and the animation makes the next loop run find neither, so it stops
     * posting itself.
     */
    private fun stopSpin(view: TextView?) {
        if (view == null) return
        view.tag = null
        view.clearAnimation()
    }

    /**
     * Only the step-list form has a connecting row; in the video form this changes nothing.
     */
    private fun showConnectingStatus() {
        if (!videoMode) {
            queueStatusLayout?.visibility = View.GONE
            queueCompleteLayout?.visibility = View.GONE
            connectStatusLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Also the target of the delayed hide runnables. After a failure it returns early so the error
     * stays visible; otherwise it cancels both timers and hides the current overlay on the UI
     * thread.
     */
    fun hideLoadingOverlay() {
        if (isBusy()) return
        cancelTimeouts()
        runOnUiThread { updateOverlayVisibility() }
    }
}
