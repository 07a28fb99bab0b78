/*
 * Wraps the app-upgrade dialog as a DialogAction. execute shows AppUpdateDialog with the given
 * upgrade data and ends the action through dismiss() when the dialog calls back. autoDismiss is
 * turned off, so that callback alone ends it.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog
import dialogaction.DialogAction

/**
 *
 * 参数说明：
 *
 * [context]：弹窗展示所需上下文。
 *
 * [updateInfo]：升级数据对象。
 */
class AppUpgradeDialogAction(context: Context, updateInfo: AppUpgrade): DialogAction() {

    init {
        // 更新弹窗不自动关闭，只能手动关闭
        autoDismiss = false
    }

    private val mContext: Context = context

    private val mAppUpgrade: AppUpgrade = updateInfo

    /**
     * 展示升级弹窗，弹窗回调时调用 dismiss()
     */
    override fun execute() {
        AppUpdateDialog.show(mContext,mAppUpgrade) { dismiss() }
    }
}
