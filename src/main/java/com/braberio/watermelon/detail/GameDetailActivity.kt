/*
 * Shows one game's detail screen and launches a cloud game session for it. The view model delivers
 * the game through LiveData, and each delivery stores it in game, hands it to PriviLioSdkManager
 * and renders the cover, labels, tag lists and a WebView description. Tapping fast play runs a
 * chain on the main thread: login, identity card, config, balance, sign info and last-play checks,
 * then either reconnects the earlier session or opens a new one through ControlNavigator. The
 * fastPlaying flag blocks repeat taps and is cleared on each path out of that chain after it is
 * set. A second LiveData switches the buttons and raises a reconnect dialog whose choices go back
 * to the view model.
 */
package com.braberio.watermelon.detail

import com.chad.library.adapter4.BaseQuickAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.SignInfo
import com.braberio.watermelon.detail.databinding.ActivityGameDetailBinding
import com.braberio.watermelon.detail.ui.dialog.CloudGameReconnectDialog
import com.braberio.watermelon.detail.ui.dialog.ErrorDialog
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.device.DeviceIdManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.navigation.ControlNavigator
import app.navigation.WebNavigator
import app.settings.TokenStore
import app.settings.UserStore
import statusbar.StatusBarBuilder
import toast.ToastUtil
import coil.transform.RoundedCornersTransformation
import modifier.viewholder.BaseViewHolder

/**
 * Registered under this route path so it can be opened by path, but any caller must still supply
 * the game_id extra, because the viewModel factory reads it with !! and throws without it.
 */
@Route(path = "/game_detail/activity/home")
class GameDetailActivity :
        Hilt_GameDetailActivity<ActivityGameDetailBinding>() {

    companion object {
        /**
         * Stores the id under the same game_id key that the viewModel factory reads.
         */
        fun start(context: Context, gameId: String) {
            val intent =
                    Intent(context, GameDetailActivity::class.java)
                            .putExtra("game_id", gameId)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: GameDetailViewModel.Factory
    /**
     * Assigned only by the game LiveData observer, so reading it before the first delivery throws;
     * in handleFastPlayClick that throw lands in the generic catch and becomes an error dialog.
     */
    private lateinit var game: GameBean
    /**
     * Created by showDescription and destroyed in onDestroy; onPause and onResume forward to it so
     * page media and timers follow the screen.
     */
    private var webView: WebView? = null
    /**
     * Set in setupRecyclerViews and fed game.tags in renderGameInfo.
     */
    private var tagAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Set in setupRecyclerViews and fed game.inputMethods in renderGameInfo.
     */
    private var inputAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * The factory lambda runs only on first access of viewModel, which happens in observeViewModel
     * during initView.
     */
    private val viewModel: GameDetailViewModel by
    viewModels {
        GameDetailViewModel.provideFactory(
                viewModelFactory,
                intent?.getStringExtra("game_id")!!
        )
    }

    /**
     * Kept so a choice in the dialog can dismiss it and clear the reference before calling the
     * view model.
     */
    private var reconnectDialog: CloudGameReconnectDialog? = null

    // 防止快速点击导致的重复启动
    private var fastPlaying = false


    /**
     * Each early return before fastPlaying is set needs no reset. Inside the coroutine every
     * failure branch calls hideLoading, clears fastPlaying and shows a dialog, toast or page, in
     * that order, so the button works again.
     */
    private fun handleFastPlayClick() {
        // All of this runs on the main thread, so the check and the later assignment cannot
        // interleave between two taps.
        if (fastPlaying) {
            AppLogger.debug("handleFastPlayClick", "游戏正在启动中，忽略重复点击")
                return
        }

        // 1. 检查登录状态
        if (!LoginServiceProvider.isLogin()) {
                // Login is started and this tap ends; the user must tap again after logging in.
                LoginServiceProvider.login(this)
                return
            }

        // 2. 检查实名认证状态
        val userInfo = UserStore.getUserInfo()
        // A null user and an empty idCard both count as unverified.
        if (userInfo?.idCard.isNullOrEmpty()) {
            AppLogger.debug("handleFastPlayClick", "用户未实名认证，弹出认证弹窗")
            MainServiceProvider.showAuthenticationDialog(this)
            return
        }

        // 3. 检查余额和时长
        fastPlaying = true
        showLoading("获取游戏配置中")
        // The coroutine is tied to the activity lifecycle, so it is cancelled when the screen is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // 获取游戏配置
                val configResult = viewModel.fetchConfig()
                // Each fetch returns a Result; failure and a null success value are handled
                // separately with different messages.
                if (configResult.isFailure) {
                    hideLoading()
                    fastPlaying = false
                    showErrorDialog("获取配置失败：${configResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }

                val config = configResult.getOrNull()
                if (config == null) {
                    hideLoading()
                    fastPlaying = false
                    showErrorDialog("获取配置为空")
                    return@launch
                }

                // 检查用户时长/余额
                val latestUserInfo = UserStore.getUserInfo()
                val userDuration = latestUserInfo?.duration ?: 0
                val userExpires = latestUserInfo?.expires ?: 0L
                // Recharge is needed only when both limits fail. Example: duration 0, expires 100,
                // config.time 200 gives recharge; expires 300 with the same values goes on to the
                // sign fetch.
                if (userDuration <= 0 && userExpires <= config.time) {
                    hideLoading()
                    fastPlaying = false
                    AppLogger.info("gameDetail: need recharge")
                    // Control leaves for the recharge page here, and the sign info is never
                    // requested.
                    WebNavigator.openRechargePage(DeviceIdManager.getInstance().isOaidSupported())
                    return@launch
                }

                //获取签名
                val signResult = viewModel.fetchSignInfo()
                // The raw failure message is shown without a prefix, or a fallback when it has
                // none.
                if (signResult.isFailure) {
                    hideLoading()
                    fastPlaying = false
                    showErrorDialog("${signResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }
                val signInfo = signResult.getOrNull()
                if (signInfo == null) {
                    hideLoading()
                    fastPlaying = false
                    showErrorDialog("签名为空")
                    return@launch
                }


                //检测上次游戏状态
                val lastPlayResult = viewModel.fetchLastPlay()
                if (lastPlayResult.isFailure) {
                    hideLoading()
                    fastPlaying = false
                    showErrorDialog("获取用户最后游戏记录失败：${lastPlayResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }
                // A successful but null result means there is no earlier session, and the
                // new-session path is taken.
                val lastPlay = lastPlayResult.getOrNull()

                // The "null" strings are only for the log line below.
                val lastId = lastPlay?.gameID ?:"null"
                val lastStatus = lastPlay?.status ?: "null"
                val curID = game.gameID

                AppLogger.debug("check game status: lastId: "+ lastId +",lastStatus:"+lastStatus+",curID:"+ curID)


                //上次运行的游戏与当前游戏是同一个，如果游戏是可重连接的，则尝试重连接
                if (lastPlay != null && lastPlay?.gameID == curID) {

                    // Only a matching game id reaches these branches. Status 1 reconnects with
                    // openPrivilioControl(..., true); status 2 stops with a toast; any other
                    // status, a different game id or no earlier record falls through to
                    // requestPriviLioDeviceNew.
                    if (lastPlay?.status == 1) {
                        AppLogger.debug("Game is running, reconnecting...")
                        //上次游戏是在运行中，尝试链接
                        PriviLioSdkManager.initSdk(this@GameDetailActivity)
                        val userId = UserStore.getUserInfo()?.userId ?: ""
                        // A missing token throws here, and the generic catch below turns it into
                        // the start-failure dialog.
                        val userToken = TokenStore.tokenInfo!!
                        PriviLioSdkManager.setSession(
                                userId = userId,
                                userToken = userToken,
                                signInfo = signInfo
                        )
                        hideLoading()
                        fastPlaying = false
                        // 调用安童 SDK 启动游戏
                        ControlNavigator.openPrivilioControl(this@GameDetailActivity, true)
                        return@launch
                    } else if (lastPlay.status == 2) {
                        //上次游戏为释放中，等会再连
                        hideLoading()
                        fastPlaying = false
                        ToastUtil.showToast("游戏正在释放中，请稍等")
                        return@launch
                    }
                }

                //创造一个新的会话
                requestPriviLioDeviceNew(signInfo, emptyList())

            } catch (e: CancellationException) {
                // Caught before the generic Exception branch because it is itself an Exception; it
                // is rethrown so cancellation still propagates after the UI state is reset.
                AppLogger.debug("handleFastPlayClick was cancelled (Activity closing)")
                hideLoading()
                fastPlaying = false
                throw e
            } catch (e: Exception) {
                // Any other throw from the fetches, the SDK calls or the new-session request ends
                // here with the flag cleared.
                AppLogger.error("handleFastPlayClick error: ${e.message}", e)
                hideLoading()
                fastPlaying = false
                showErrorDialog("游戏启动失败：${e.message ?: "未知错误"}")
            }
        }
    }

    /**
     * Observers are attached before the lists exist, but LiveData only calls back once the
     * activity is started, so the adapters are set before renderGameInfo can use them.
     */
    override fun initView(savedInstanceState: Bundle?) {

        ActivityUiUtils.setupToolbar(this, binding.toolBarLayout)
        observeViewModel()
        setupRecyclerViews()

        binding.back.setOnClickListener { finish() }
        binding.btnFastPlay.setOnClickListener {
            handleFastPlayClick()
        }

        // 平板模式下限制内容区域宽度
        if (ScreenSizeHelper.isTablet(this)) {
            // Only tablets get the width cap and icon height limit; phones keep the layout as
            // inflated.
            adjustLayoutForStatusBar()
        }
    }

    override fun initStatusBar() {
        StatusBarBuilder().with(this).commit()
    }

    override fun initData() {}

    override fun initListener() {}

    override fun loadData() {}

    private fun observeViewModel() {
        // Every emission re-renders the whole screen, including a new description WebView.
        viewModel.gameLiveData().observe(this) { game ->
            this.game = game
            //设置游戏Class
            PriviLioSdkManager.setGameBean(game)
            renderGameInfo()
        }
        // Only failures react: loading is hidden and the result message toasted; successes are
        // ignored here.
        viewModel.resultLiveData().observe(this) { result ->
            if (!result.isSuccess) {
                hideLoading()
                ToastUtil.showErrorToast(result.message())
            }
        }
        // State 1 shows reconnect and logout and hides fast play, state 2 does the reverse, state
        // 3 hides loading and opens the reconnect dialog; other values change nothing.
        viewModel.reconnectStateLiveData().observe(this) { state ->
            when (state) {
                1 -> {
                    binding.btnReconnect.visibility = View.VISIBLE
                    binding.btnLogout.visibility = View.VISIBLE
                    binding.btnFastPlay.visibility = View.GONE
                }

                2 -> {
                    binding.btnReconnect.visibility = View.GONE
                    binding.btnLogout.visibility = View.GONE
                    binding.btnFastPlay.visibility = View.VISIBLE
                }

                3 -> {
                    hideLoading()
                    showReconnectDialog()
                }
            }
        }
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        viewModel.onResumed()
        super.onResume()
    }

    /**
     * The WebView is detached from its container before destroy so the layout no longer holds it;
     * the flag is cleared so nothing waits on it.
     */
    override fun onDestroy() {
        webView?.let {
            binding.descContainer.removeView(it)
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
        }
        webView = null
        fastPlaying = false
        super.onDestroy()
        // Cancels any pending icon load, and the adapters are dropped so the lists release their
        // views.
        binding.ivGameIcon.dispose()
        binding.tvGameName.text = null
        binding.recyclerViewTags.adapter = null
        binding.recyclerViewInput.adapter = null
    }

    /**
     * Both lists get the same setup: a 5dp right gap after each item, the last one included, and a
     * fixed size because item changes do not resize the list itself.
     */
    private fun setupRecyclerViews() {
        tagAdapter = TagAdapter()
        binding.recyclerViewTags.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                    ) {
                        // Only the right edge gets spacing, so items sit apart horizontally with
                        // no outer padding on the left.
                        outRect.set(0, 0, DpConverter.dpToPx(this@GameDetailActivity, 5), 0)
                    }
                }
        )
        binding.recyclerViewTags.setHasFixedSize(true)
        binding.recyclerViewTags.adapter = tagAdapter

        inputAdapter = InputMethodAdapter()
        binding.recyclerViewInput.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                    ) {
                        outRect.set(0, 0, DpConverter.dpToPx(this@GameDetailActivity, 5), 0)
                    }
                }
        )
        binding.recyclerViewInput.setHasFixedSize(true)
        binding.recyclerViewInput.adapter = inputAdapter
    }

    /**
     * The icon is loaded with 8dp rounded corners, converted to px for the transformation.
     */
    private fun renderGameInfo() {
        binding.ivGameIcon.load(game.coverImage) {
            transformations(RoundedCornersTransformation(DpConverter.dpToPx(this@GameDetailActivity, 8).toFloat()))
        }
        // Only types 1 to 3 set a label; any other value leaves tvTag as it was.
        when (game.gameType) {
            1 -> binding.tvTag.text = "用户"
            2 -> binding.tvTag.text = "Steam"
            3 -> binding.tvTag.text = "Wegame"
        }
        // Status 2 and 3 disable the button and relabel it; other values leave both clickability
        // and text as they already are.
        if(game.status.toInt() == 2) {
            binding.btnFastPlay.isClickable = false
            binding.btnFastPlay.text = "已下架"
        }else if(game.status.toInt() == 3) {
            binding.btnFastPlay.isClickable = false
            binding.btnFastPlay.text = "维护中"
        }
        binding.tvGameName.text = game.name
        tagAdapter?.submitList(game.tags)
        inputAdapter?.submitList(game.inputMethods)
        // Runs on every game emission, so each emission builds and loads its own WebView.
        showDescription(game)
    }

    /**
     * Caps width at the helper's dp limit converted to px and centres the capped area, for both
     * the content block and the bottom bar.
     */
    private fun adjustLayoutForStatusBar() {
        // 以dp计算最大宽度，再使用DpConverter转换为px用于布局
        val maxWidthDp = ScreenSizeHelper.getLargeWidthLimit(this)
        val maxWidthPx = DpConverter.dpToPx(this, maxWidthDp)

        // 调整内容区域的宽度
        binding.root.getChildAt(1)?.let { contentLayout ->
            val layoutParams = contentLayout.layoutParams
            // Only applied when the child lives in a ConstraintLayout; other parents leave the
            // width unchanged.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.matchConstraintMaxWidth = maxWidthPx
                // 0 is ConstraintLayout's parent id, so both edges pin to the parent and a bias of
                // 0.5 centres the narrower view.
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                layoutParams.horizontalBias = 0.5f
                contentLayout.layoutParams = layoutParams
            }
        }

        // 设置adjustViewBounds根据图片宽高比调整高度，并限制最大高度
        binding.ivGameIcon.adjustViewBounds = true
        // With adjustViewBounds the height follows the image's aspect ratio, and this caps it at
        // 260dp in px.
        binding.ivGameIcon.maxHeight = DpConverter.dpToPx(this, 260)

        // 底部停靠栏也应用相同的最大宽度限制
        val bottomParams = binding.layoutBottomControl.layoutParams
        if (bottomParams is ConstraintLayout.LayoutParams) {
            bottomParams.matchConstraintMaxWidth = maxWidthPx
            bottomParams.startToStart = 0
            bottomParams.endToEnd = 0
            bottomParams.horizontalBias = 0.5f
            binding.layoutBottomControl.layoutParams = bottomParams
        }
    }

    /**
     * Errors go through the dialog's create call with just the message; nothing here keeps a
     * reference to it.
     */
    private fun showErrorDialog(message: String) {
        ErrorDialog.create(this, message)
    }

    private fun dismissReconnectDialog() {
        reconnectDialog?.dismiss()
        reconnectDialog = null
    }

    private fun showReconnectDialog() {
        // The dialog is created with an empty message, and both choices dismiss it before the view
        // model is told what the user picked.
        reconnectDialog = CloudGameReconnectDialog.create(this, "")
        reconnectDialog?.setListener(
                        object : CloudGameReconnectDialog.ReconnectListener {
                            override fun onSwitch() {
                                dismissReconnectDialog()
                                viewModel.onSwitchGame()
                            }

                            override fun onBackReconnect() {
                                dismissReconnectDialog()
                                viewModel.onBackReconnect()
                            }
                        }
                )
    }

    /**
     * A new WebView fills the container, and after each page load its height is remeasured so the
     * whole description shows without an inner scroll.
     */
    fun showDescription(gameBean: GameBean) {
        webView = WebView(this)
        webView!!.layoutParams =
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        binding.descContainer.addView(webView)

        // 设置 WebView 客户端，监听页面加载完成以调整高度
        webView?.webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // 页面加载完成后，延迟执行 JavaScript 获取内容高度
                        view?.postDelayed(
                                {
                                    view.evaluateJavascript("(function() { return document.body.scrollHeight; })()") {
                                        heightStr ->
                                        try {
                                            // evaluateJavascript hands back a JSON-encoded string,
                                            // so quotes are stripped before parsing; a non-number
                                            // like "null" throws and is ignored.
                                            val contentHeight =
                                                    heightStr.replace("\"", "").toFloat()
                                            val density = view.scale
                                            // scrollHeight is in CSS pixels and view.scale
                                            // converts it to screen pixels. Example: "1200" with
                                            // scale 2.0 gives 2400px, which is used if larger than
                                            // 300dp in px.
                                            val heightInPx = (contentHeight * density).toInt()

                                            // 设置最小高度，避免内容为空时高度过小
                                            val minHeight = DpConverter.dpToPx(this@GameDetailActivity, 300)
                                            val finalHeight = maxOf(heightInPx, minHeight)

                                            // 调整容器高度
                                            val layoutParams = binding.descContainer.layoutParams
                                            // The container's height is fixed to the measured
                                            // value, so later content changes need another page
                                            // load to resize.
                                            layoutParams.height = finalHeight
                                            binding.descContainer.layoutParams = layoutParams
                                        } catch (e: Exception) {
                                            // 解析失败时忽略，保持原有高度
                                        }
                                    }
                                },
                                300
                        ) // 延迟 300ms 确保页面完全渲染
                    }
                }

        val html = gameBean.content
        loadDescription(html)
    }

    /**
     * 判断富文本是否为空（包括无标签、只有空白字符的情况）
     */
    fun isEmptyHtml(html: String?): Boolean {
        // Null, empty and whitespace-only strings are empty straight away.
        if (html.isNullOrBlank()) return true

        // 去除所有空白字符
        val cleaned =
                html.replace("\\s+".toRegex(), "")
                        .replace("<p>", "", ignoreCase = true)
                        .replace("</p>", "", ignoreCase = true)
                        .replace("<br>", "", ignoreCase = true)
                        .replace("<br/>", "", ignoreCase = true)
                        .replace("<br />", "", ignoreCase = true)

        // 如果清理后为空，认为是空内容
        if (cleaned.isBlank()) return true

        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadDescription(content: String?) {
        // Returns silently when showDescription has not created a WebView.
        val webView = webView ?: return
        // Empty descriptions are replaced with placeholder text, so a page always loads and the
        // height callback still runs.
        val rawText = if (isEmptyHtml(content)) "暂无游戏介绍" else content!!

        // JavaScript is needed both for the height query in showDescription and for the video
        // player page.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = 0
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // 1. 标准化文本，判断类型
        val trimmedText = rawText.trim()
        // A video needs the whole trimmed text to be one http link ending in .mp4, .m3u8 or .webm;
        // a link inside other text is not treated as video.
        val isVideo =
                trimmedText.startsWith("http") &&
                        (trimmedText.endsWith(".mp4") ||
                                trimmedText.endsWith(".m3u8") ||
                                trimmedText.endsWith(".webm"))
        // 简单判断是否已经是HTML（看是否有标签）
        val isHtml =
                trimmedText.contains("<p") ||
                        trimmedText.contains("<img") ||
                        trimmedText.contains("<div") ||
                        trimmedText.contains("<video")

        // 2. 构造最终要显示的HTML字符串
        val finalHtml =
                when {
                    // 如果是视频链接
                    isVideo ->
                            """
                <html>
                  <body style="margin:0;padding:0;background-color:#000;">
                    <video controls autoplay playsinline style="width:100%;height:100%;object-fit:contain;">
                      <source src="$trimmedText" type="video/mp4">
                    </video>
                  </body>
                </html>
            """.trimIndent()
                    // 如果已经是HTML内容，直接使用
                    isHtml -> trimmedText
                    // 如果是纯文本，包裹进 <p> 标签
                    else -> "<p>$trimmedText</p>"
                }

        // 3. 统一包裹模板并加载
        val fullHtml = wrapHtmlContent(finalHtml)
        // A null base URL means relative links and images in the description have no origin to
        // resolve against.
        this.webView?.loadDataWithBaseURL(null, fullHtml, "text/html", "utf-8", null)
    }

    /**
     * Wraps any body fragment in a dark page; tablets get 16px text and 12px padding, phones 40px
     * text and 20px padding.
     */
    fun wrapHtmlContent(content: String): String {
        val fontSize =
                if (ScreenSizeHelper.isTablet(this)) {
                    "16px"
                } else {
                    "40px"
                }
        // Images are capped at the page width so wide pictures in the description do not widen the
        // page.
        val style = """
        <style>
            body {
                background-color: #000000; /* 纯黑背景 */
                color: #d1d5db;            /* 浅灰文字，对应 Tailwind 的 text-gray-300 */
                margin: 0;
                padding: ${if (ScreenSizeHelper.isTablet(this)) "12px" else "20px"};
                font-size: $fontSize;
                line-height: 1.8;
                word-break: break-word;
            }
            p {
                text-align: left;
                margin: 0 0 1em 0;
            }
            img {
                max-width: 100%;
                height: auto;
                border-radius: 6px;
            }
            a {
                color: #60a5fa;            /* 蓝色链接 */
                text-decoration: none;
            }
            a:hover {
                text-decoration: underline;
            }
        </style>
    """.trimIndent()
        return """
        <html>
        <head>$style</head>
        <body>$content</body>
        </html>
    """.trimIndent()
    }

    /** 启动真实游戏流程：使用签名信息和存档列表启动游戏 */
    fun requestPriviLioDeviceNew(
            info: SignInfo,
            archivelist: List<Archive>
    ) {
        // The SDK is initialised and the session set synchronously before the coroutine, so a
        // missing token throws to the caller's catch before navigation.
        PriviLioSdkManager.initSdk(this@GameDetailActivity)

        // 设置 session 信息
        val userId = UserStore.getUserInfo()?.userId ?: ""
        // This throws when no token is stored; from handleFastPlayClick that ends in the
        // start-failure dialog with the flag cleared.
        val userToken = TokenStore.tokenInfo!!
        AppLogger.info("gameDetail 启动游戏:userId:${userId},info:${info},")

        PriviLioSdkManager.setSession(userId = userId, userToken = userToken, signInfo = info)

        // Loading is hidden and the flag cleared right before opening the control screen, without
        // the reconnect flag that the status 1 path passes.
        lifecycleScope.launch(Dispatchers.Main) {
            hideLoading()
            fastPlaying = false
            // 调用安童 SDK 启动游戏
            ControlNavigator.openPrivilioControl(this@GameDetailActivity)
        }
    }

    /**
     * Both adapters inflate item_tag and put the item string into tv_tag; a null item shows empty
     * text.
     */
    private class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>() {
        override fun onCreateViewHolder(
                mContext: Context,
                parent: ViewGroup,
                viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(R.layout.item_tag, parent)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
            (holder.requireView<TextView>(R.id.tv_tag)).text = item
        }
    }

    /**
     * Same item layout and binding as TagAdapter, fed from game.inputMethods instead of game.tags.
     */
    private class InputMethodAdapter : BaseQuickAdapter<String, BaseViewHolder>() {
        override fun onCreateViewHolder(
                mContext: Context,
                parent: ViewGroup,
                viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(R.layout.item_tag, parent)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
            (holder.requireView<TextView>(R.id.tv_tag)).text = item
        }
    }
}
