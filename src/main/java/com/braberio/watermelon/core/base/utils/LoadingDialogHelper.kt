package com.braberio.watermelon.core.base.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Loading 弹窗辅助类
 * 统一管理 LoadingPopupView 的创建、显示和隐藏
 */
class LoadingDialogHelper(private val context: Context) {
    
    /**
     * Created once per helper and reused by later show calls.
     */
    private var dialog: LoadingPopupView? = null
    
    /**
     * 显示 Loading 弹窗
     * 如果已有弹窗正在显示，会先隐藏再显示
     * @param message Loading 提示文字，为空时不更新提示文字
     */
    fun show(message: String?) {
        // 首次使用时创建弹窗实例
        if (dialog == null) {
            // The message is applied only here on first creation; later calls change the text
            // through setTitle.
            dialog = XPopup.Builder(context).asLoading(message)
        }
        
        // 如果弹窗正在显示，先关闭
        if (dialog?.isShow == true) {
            dialog?.dismiss()
        }
        
        // 如果提供了 message，更新提示文字
        if (!TextUtils.isEmpty(message)) {
            // An empty or null message keeps the previous text.
            dialog?.setTitle(message)
        }
        
        // 检查窗口状态，Activity 正在结束则不显示
        if (context is Activity && context.isFinishing) {
            // The title is still updated even when showing is skipped.
            return
        }
        
        // 显示弹窗
        dialog?.show()
    }
    
    /**
     * 隐藏 Loading 弹窗
     * 会先检查窗口状态
     */
    fun dismiss() {
        // 检查窗口状态，Activity 正在结束则不关闭
        if (context is Activity && context.isFinishing) {
            // Does nothing while the Activity is finishing.
            return
        }
        
        // 关闭弹窗
        if (dialog?.isShow == true) {
            dialog?.dismiss()
        }
    }
}
