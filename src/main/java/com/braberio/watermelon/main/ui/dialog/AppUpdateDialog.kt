/*
 * Shows an update prompt for an AppUpgrade and carries it from download to install. onCreate fills
 * in the texts and wires the buttons. It also asks AppUpdateManager whether an APK for this
 * version is already saved. Each tap on the update button then installs the known file, warns that
 * a download is running, or starts a download. That download's Flow of states rewrites the button
 * label and the apkPath and downloading fields. The coroutine scope lasts as long as the dialog,
 * because dismissing cancels both the job and the scope.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.DialogUpdateNewBinding
import com.braberio.watermelon.main.utils.AppUpdateManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.AppLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import app.settings.SkippedVersionStore
import toast.ToastUtil

class AppUpdateDialog(
    context: Context,
    private val dataInfo: AppUpgrade,
) : CenterPopupView(context) {

    private lateinit var binding: DialogUpdateNewBinding
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and Dispatchers.Main
     * lets the collect block write views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var downloadJob: Job? = null
    /**
     * This is non-null only when an installable file is known, and handleUpdateClick checks it
     * before the downloading flag.
     */
    private var apkPath: String? = null
    private var downloading: Boolean = false

    override fun getImplLayoutId(): Int = LayoutIds.dialog_update_new

    override fun onCreate() {
        binding = DialogUpdateNewBinding.bind(popupImplView)
        binding.tvAppVersion.text = "版本: ${dataInfo.version}"
        binding.tvUpdateInfo.text = dataInfo.content
        // Close and skip show only when forceUpdate equals 2. For any other value the update
        // button is the only control, since the popup also ignores back presses and outside
        // touches.
        binding.imageClose.isVisible = dataInfo.forceUpdate == 2
        binding.skipThisVersion.isVisible = dataInfo.forceUpdate == 2
        binding.tvUpdateInfoProgress.isVisible = false

        // One debounced handler serves both views, so close and skip behave identically.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                binding.imageClose,
                binding.skipThisVersion,
            )
        ) {
            onSkipClick(it)
        }

        ClickUtils.applySingleDebouncing(binding.updateNow) {
            onUpdateNowClick(it)
        }

        // 恢复已下载安装包的状态
        refreshUpdateButton()
    }

    /** 刷新更新按钮状态 */
    private fun refreshUpdateButton() {
        // This runs after the listeners are set, so a file saved earlier shows the install text at
        // once and the next tap installs instead of downloading.
        if (AppUpdateManager.hasDownloadedApk(dataInfo.version)) {
            apkPath = AppUpdateManager.getApkPath(dataInfo.version)
            binding.updateNow.text = "点击安装"
        }
    }

    private fun onSkipClick(view: View) {
        // The version is stored as skipped only after the dismiss animation finishes.
        dismissWith { skipThisVersion() }
    }

    private fun skipThisVersion() {
        SkippedVersionStore.addSkipVersion(dataInfo.version)
    }

    private fun onUpdateNowClick(view: View) {
        handleUpdateClick()
    }

    private fun handleUpdateClick() {
        // A known file takes priority over the downloading flag, so a finished download always
        // installs when tapped.
        val path = apkPath
        if (path != null) {
            // 已下载完成，执行安装
            AppLogger.info("installApp: $path")
            AppUtils.installApp(apkPath)
            return
        }

        if (downloading) {
            ToastUtil.showToast("正在下载中，请稍候...")
            return
        }

        // 开始下载
        startDownload()
    }

    private fun startDownload() {
        // 先重置该版本的下载状态
        AppUpdateManager.resetDownloadState(dataInfo.version)

        // apkPath stays null during a download, so taps reach the downloading check instead of
        // installing an unfinished file.
        apkPath = null
        downloading = true
        binding.updateNow.text = "正在下载中..."
        
        downloadJob = scope.launch {
            AppUpdateManager.downloadApk(
                downloadUrl = dataInfo.downloadUrl,
                version = dataInfo.version
            ).collect { state ->
                when (state) {
                    is AppUpdateManager.DownloadState.Downloading -> {
                        binding.updateNow.text = "正在下载中..."
                    }
                    is AppUpdateManager.DownloadState.DownloadProgress -> {
                        binding.updateNow.text = "下载中 ${state.percent}%"
                    }
                    is AppUpdateManager.DownloadState.DownloadSuccess -> {
                        // Both end states clear downloading. A failure leaves apkPath null, so the
                        // next tap starts a fresh download under the retry label.
                        downloading = false
                        apkPath = state.path
                        binding.updateNow.text = "点击安装"
                        ToastUtil.showToast("下载成功")
                    }
                    is AppUpdateManager.DownloadState.DownloadFailure -> {
                        downloading = false
                        binding.updateNow.text = "重新下载"
                        ToastUtil.showToast("下载失败: ${state.message}")
                        AppLogger.error("下载失败", state.throwable)
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling the scope also cancels its children, which stops label updates on the closed
        // view.
        downloadJob?.cancel()
        scope.cancel()
    }

    companion object {
        /**
         * The cast relies on show() returning the popup passed to asCustom. onDismiss runs through
         * the popup callback on every dismissal, whether from close, skip or anything else.
         */
        fun show(
            context: Context,
            updateDataInfo: AppUpgrade,
            onDismiss: () -> Unit,
        ): AppUpdateDialog = XPopup.Builder(
            context
        ).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(view: BasePopupView?) {
                    onDismiss.invoke()
                }
            }).asCustom(
                AppUpdateDialog(
                    context,
                    updateDataInfo
                )
            )
            .show() as AppUpdateDialog
    }
}
