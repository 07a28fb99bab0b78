/*
 * Asks whether to switch to another game while one is already running, in a centered popup that
 * touching outside or pressing back cannot close. create builds and shows the popup, and the
 * caller then attaches a ReconnectListener through setListener. Each action button closes the
 * popup first and then calls its listener method. It clears the listener afterwards, so at most
 * one callback fires. The close icon dismisses without calling the listener.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogCloudGameReconnectBinding
import com.lxj.xpopup.core.CenterPopupView
import logging.AppLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("ViewConstructor")
class CloudGameReconnectDialog : CenterPopupView {

    private lateinit var binding: DialogCloudGameReconnectBinding

    private var listener: ReconnectListener? = null
    /**
     * Read only in onCreate to build the message, so changes made after the popup is created are
     * not shown.
     */
    var gameName: String = ""


    companion object {
        /**
         * 创建
         */
        fun create(context: Context, gameName: String): CloudGameReconnectDialog {
            // The cast assumes show returns the CloudGameReconnectDialog passed to asCustom; any
            // other type throws ClassCastException.
            val dialog = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(CloudGameReconnectDialog(context, gameName))
                .show() as CloudGameReconnectDialog
            return dialog
        }

    }


    constructor(context: Context, gameName: String) : super(context) {
        this.gameName = gameName
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_game_reconnect
    }

    override fun onCreate() {
        binding = DialogCloudGameReconnectBinding.bind(popupImplView)
        binding.ivDialogMessage.text = "检测到你有其他游戏正在进行，是否切换到${gameName}?"

        binding.btnBackReconnect.setOnClickListener {
            // dismissWith delays the callback until the dismiss completes, so the listener runs
            // after the popup is gone.
            dismissWith({
                listener?.onBackReconnect()
                // Nulling the listener stops a later tap on either button from calling back again.
                listener = null
            })
        }

        binding.btnSwitch.setOnClickListener {
            dismissWith({
                listener?.onSwitch()
                listener = null
            })
        }

        // Closing this way leaves the listener set but never calls it.
        binding.ivDialogClose.setOnClickListener {
            dismiss()
        }
    }


    /**
     * This can be called after create has shown the popup, because the listener is read only when
     * a button is tapped.
     */
    fun setListener(listener: ReconnectListener) {
        this.listener = listener
    }


    interface ReconnectListener {
        fun onSwitch()
        fun onBackReconnect()
    }

    /**
     * This replaces the base onDismiss with just a log line.
     */
    override fun onDismiss() {
        AppLogger.log("onDismiss")
    }

}
