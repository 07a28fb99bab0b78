/*
 * Lets a user paste a video share link, preview it in an embedded Tencent X5 WebView, and submit
 * it for review in an activity identified by intent extras. Clicking preview validates and
 * converts the link through VideoShareViewModel, then builds a fresh WebView whose client reports
 * success or failure back to the ViewModel through setPreviewReady. The ViewModel's LiveData then
 * drives the submit button, the loading overlay, the success exit and error toasts. Submission
 * first consults UpgradeCache and, if needed, an upgrade check via UserRepository, so a pending
 * app update blocks submission.
 */
package com.braberio.watermelon.main.ui.videoshare

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.main.databinding.ActivityVideoShareBinding
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import com.alibaba.android.arouter.launcher.ARouter
import toast.ToastUtil
import app.settings.UpgradeCache

/**
 * ARouter opens this screen by this path; callers pass activityId, activityName, activityDesc and
 * activityRules as extras.
 */
@Route(path = "/main/activity/video_share")
class VideoShareActivity : Hilt_VideoShareActivity<ActivityVideoShareBinding>() {

    /**
     * Used only for the app-upgrade check in onSubmitClick.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /** 当前活动 ID，从路由参数获取 */
    private var activityId: Int = 0

    /** 活动名称、描述、规则（从路由参数获取） */
    private var activityName: String = ""
    private var activityDesc: String = ""
    private var activityRules: String = ""

    /**
     * Holds the parsed previewUrl and the previewReady, submitting, submitSuccess and errorMessage
     * LiveData observed below.
     */
    private val viewModel by viewModels<VideoShareViewModel>()

    /**
     * Null until the first preview and after onDestroy; each preview replaces it, so onPause and
     * onResume forward only when a view exists.
     */
    private var webView: WebView? = null

    /**
     * Extras are read before bindActivityInfo because that method reads these fields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        // 获取路由参数
        activityId = intent.getIntExtra("activityId", 0)
        // Missing extras become empty strings, which bindActivityInfo treats as keep the layout's
        // default text; a missing activityId becomes 0.
        activityName = intent.getStringExtra("activityName") ?: ""
        activityDesc = intent.getStringExtra("activityDesc") ?: ""
        activityRules = intent.getStringExtra("activityRules") ?: ""

        // 显示活动信息
        bindActivityInfo()

        // 返回按钮
        binding.toolbarBack.setOnClickListener { finish() }

        // 上传记录
        binding.tvRecord.setOnClickListener { onRecordClick() }

        // 预览按钮
        binding.btnPreview.setOnClickListener { onPreviewClick() }

        // 提交按钮
        binding.btnSubmit.setOnClickListener { onSubmitClick() }

        // 观察 ViewModel 状态
        observeViewModel()
    }

    /** 上传记录 */
    private fun onRecordClick() {
        ARouter.getInstance().build("/main/activity/video_share_record").navigation()
    }

    /** 隐藏键盘 */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused there is no window token, so the method returns without hiding.
        imm.hideSoftInputFromWindow((currentFocus ?: return).windowToken, 0)
    }

    // ─── 视频预览 ──────────────────────────────────

    /** 在 WebView 中加载视频链接 */
    private fun loadPreview(url: String) {
        binding.flPreviewContainer.visibility = View.VISIBLE
        binding.tvPreviewStatus.text = "加载中..."
        binding.tvPreviewStatus.setTextColor(0xFFFFAB40.toInt())
        // Readiness is cleared first, so submit stays disabled while the new page loads.
        viewModel.setPreviewReady(false)

        // 销毁旧的 WebView
        webView?.let { oldWebView ->
            oldWebView.stopLoading()
            // The old view is removed from the container before being destroyed, so webContainer
            // holds at most the one current WebView.
            binding.webContainer.removeView(oldWebView)
            oldWebView.destroy()
        }

        // 创建新 WebView
        webView = WebView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(Color.TRANSPARENT)
        }
        binding.webContainer.addView(webView)

        // WebSettings：移动端 UA
        webView?.settings?.apply {
            userAgentString = "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
            javaScriptEnabled = true
            domStorageEnabled = true
            // Popups are disabled, so pages cannot open new windows outside this view.
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = false
        }

        webView?.webChromeClient = VideoWebChromeClient()

        // A new client is created per load, so mainFrameFailed starts false for every preview.
        webView?.webViewClient = object : WebViewClient() {
            private var mainFrameFailed = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinished can still fire after a main-frame error; the flag keeps a failure
                // status from being overwritten with success and readiness.
                if (mainFrameFailed) return
                AppLogger.i("视频预览加载完成: $url")
                binding.tvPreviewStatus.text = "加载成功 ✓"
                binding.tvPreviewStatus.setTextColor(0xFF6DEF79.toInt())
                viewModel.setPreviewReady(true)

                // 隐藏页面上可能的"在 App 打开"按钮/引导元素
                view?.evaluateJavascript("""
                    (function() {
                        var selectors = ['.open-app-btn', '.open-app', '.guide-btn', 
                            '.download-guide', '.open-in-app', '[class*="open-app"]',
                            '[class*="download"]', '.bottom-open-app'];
                        selectors.forEach(function(s) {
                            document.querySelectorAll(s).forEach(function(el) { el.remove(); });
                        });
                    })();
                """.trimIndent(), null)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors for images, scripts and other subresources are ignored; only the main
                // document changes the status.
                if (request?.isForMainFrame == true) {
                    val url = request.url?.toString() ?: ""
                    val scheme = request.url?.scheme ?: ""
                    // A main-frame error on a non-http(s) URL, such as a redirect to an app
                    // scheme, is only logged, and the status stays at loading.
                    if (scheme != "http" && scheme != "https") {
                        AppLogger.i("忽略非 http scheme 错误: $url")
                        return
                    }
                    mainFrameFailed = true
                    AppLogger.e("视频预览加载失败: ${error?.description}")
                    binding.tvPreviewStatus.text = "加载失败 ✗"
                    binding.tvPreviewStatus.setTextColor(0xFFFF5252.toInt())
                    viewModel.setPreviewReady(false)
                    ToastUtil.show("视频链接无法访问，请检查链接是否正确")
                }
            }

            // Returning true cancels navigation to non-http(s) schemes; returning false lets the
            // WebView load http(s) itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false
                val scheme = url.scheme ?: ""
                if (scheme != "http" && scheme != "https") {
                    AppLogger.i("拦截外部跳转: $url")
                    return true
                }
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The scheme is taken as the text before "://"; for "about:blank", which has no
                // "://", the whole string is returned, it is not http, so it is blocked.
                val scheme = url?.substringBefore("://") ?: ""
                if (scheme != "http" && scheme != "https") {
                    AppLogger.i("拦截外部跳转(旧版): $url")
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        webView?.loadUrl(url)
    }

    // ─── ViewModel 观察 ──────────────────────────────────

    private fun observeViewModel() {
        // 提交按钮状态
        viewModel.previewReady.observe(this) { isReady ->
            updateSubmitButton(isReady)
        }

        // isSubmitting → 控制 loading overlay + 按钮状态
        viewModel.submitting.observe(this) { isSubmitting ->
            binding.btnSubmit.isEnabled = !isSubmitting && viewModel.previewReady.value == true
            binding.btnSubmit.text = if (isSubmitting) "提交中..." else "提交审核"
            if (isSubmitting) showLoading("提交中...") else hideLoading()
        }

        // isSubmitSuccess → 提交成功 Toast + 返回
        viewModel.submitSuccess.observe(this) { isSuccess ->
            if (isSuccess == true) {
                ToastUtil.show("提交成功，请等待审核")
                finish()
            }
        }

        // 错误信息 Toast
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) ToastUtil.show(message)
        }
    }

    /** 提交按钮点击 */
    private fun onSubmitClick() {
        // A cached pending upgrade blocks submission; the dialog is shown and nothing is
        // submitted.
        if (UpgradeCache.hasUpgrade()) {
            AppUpdateDialog.show(this, UpgradeCache.upgrade!!) { }
            return
        }
        // Submission uses the URL stored in the ViewModel, not the current text field contents.
        val videoUrl = viewModel.previewUrl
        if (videoUrl.isNullOrEmpty()) {
            ToastUtil.show("请先预览视频")
            return
        }

        // Without a cached result the upgrade check runs first; otherwise the cached object exists
        // and submission proceeds directly.
        if (UpgradeCache.upgrade == null) {
            lifecycleScope.launch {
                showLoading("检测版本...")
                // If the flow errors, catch logs and ends it empty, first() throws, runCatching
                // yields null, and the video is still submitted.
                val result = runCatching {
                    val versionName = AppUtils.getAppVersionName()
                    userRepository.checkAppUpgrade(versionName)
                        .catch { e ->
                            AppLogger.e("检查更新失败 (提交时): ${e.message}")
                        }
                        .first()
                }
                val upgrade = result.getOrNull()
                hideLoading()
                if (upgrade != null) {
                    // Caching the result lets later clicks skip the network check.
                    UpgradeCache.upgrade = upgrade
                    // 有版本更新 → 弹出更新弹窗
                    AppUpdateDialog.show(this@VideoShareActivity, upgrade) { }
                } else {
                    viewModel.submitVideo(activityId, videoUrl)
                }
            }
        } else {
            viewModel.submitVideo(activityId, videoUrl)
        }
    }

    // ─── UI 辅助 ──────────────────────────────────

    /** 预览按钮点击 */
    private fun onPreviewClick() {
        // A null Editable text becomes an empty string and is rejected below.
        val url = binding.etVideoUrl.text?.toString()?.trim() ?: ""
        if (url.isEmpty()) {
            ToastUtil.show("请粘贴视频分享链接")
            return
        }
        // parseVideoUrl returns null for links it does not recognise; only a non-null result is
        // loaded.
        val previewUrl = viewModel.parseVideoUrl(url)
        if (previewUrl == null) {
            ToastUtil.show("请粘贴抖音、快手、B站等平台的视频链接")
            return
        }
        hideKeyboard()
        loadPreview(previewUrl)
    }

    /** 提交按钮状态更新 */
    private fun updateSubmitButton(isReady: Boolean) {
        binding.btnSubmit.isEnabled = isReady
        if (isReady) {
            binding.btnSubmit.setBackgroundColor(0xFF6DEF79.toInt())
            binding.btnSubmit.alpha = 1f
        } else {
            // Same RGB as the ready colour with a lower alpha byte, combined with 0.6 view alpha
            // to look disabled.
            binding.btnSubmit.setBackgroundColor(0x4D6DEF79)
            binding.btnSubmit.alpha = 0.6f
        }
    }

    /** 绑定活动信息到页面 */
    private fun bindActivityInfo() {
        // Each field is applied only when non-empty, so missing extras leave the layout's text in
        // place.
        if (activityName.isNotEmpty()) {
            binding.tvActivityBanner.text = activityName
        }
        if (activityDesc.isNotEmpty()) {
            // 字面量 \n（两个字符）转为真正的换行
            binding.tvActivityRulesInfo.text = activityDesc.replace("\\n", "\n")
        }
        if (activityRules.isNotEmpty()) {
            // 字面量 \n（两个字符）转为真正的换行
            binding.tvVideoRequirements.text = activityRules.replace("\\n", "\n")
        }
    }

    /**
     * The view is detached, stopped, JavaScript is turned off and history cleared before destroy;
     * the field is then nulled so the lifecycle callbacks no longer reach it.
     */
    override fun onDestroy() {
        webView?.let { wv ->
            binding.webContainer.removeView(wv)
            wv.stopLoading()
            wv.settings.javaScriptEnabled = false
            wv.clearHistory()
            wv.removeAllViews()
            wv.destroy()
        }
        webView = null
        super.onDestroy()
    }

    override fun onPause() {
        // Forwards the pause so the WebView suspends its page while the activity is not visible;
        // onResume resumes it.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }
}
