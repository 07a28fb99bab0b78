/*
 * Builds a centred XPopup dialog that offers to leave a queue or to use a fast-entry card, and
 * styles every view in code instead of in the layout. create() shows the popup at once and returns
 * it, and setQueueCallbacks then stores the two handlers. onCreate wires each button to dismiss
 * the dialog first and only then run its stored handler. The handlers are read only when a button
 * is clicked, so setting them after show() still takes effect. A handler that was never set leaves
 * its button just closing the dialog. Outside taps and back presses are ignored, so the two
 * buttons and the close icon are the only ways out.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.DialogQueueQuitStayBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import resources.R

class QueueQuitStayDialog(context: Context) : CenterPopupView(context) {

    /**
     * Stays null until setQueueCallbacks runs; the safe call in the click handler then skips it.
     */
    private var onQuitQueue: (() -> Unit)? = null

    private var onUserFastQueue: (() -> Unit)? = null

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogQueueQuitStayBinding

    override fun getImplLayoutId(): Int = LayoutIds.dialog_queue_quit_stay

    /**
     * 绑定并初始化弹窗视图的入口，DialogQueueQuitStayBinding.bind 作用是把已经填充好的 View 转换成对应的 binding 类实例
     */
    override fun onCreate() {
        binding = DialogQueueQuitStayBinding.bind(popupImplView)

        val dialogRootLayout: View = binding.dialogRootLayout
        // 12 dp is converted to pixels because the drawable's corner radius is given in pixels.
        val rootRadius = DpConverter.dpToPx(dialogRootLayout.context, 12)
        val rootBgColor = ContextCompat.getColor(dialogRootLayout.context, R.color.white)
        dialogRootLayout.background = DrawableCreator.Builder()
            .setCornersRadius(rootRadius.toFloat())
            .setSolidColor(rootBgColor)
            .build()

        binding.ivCloseDialog.setOnClickListener { dismiss() }

        binding.tvTitle.apply {
            text = "使用秒进卡可以更快进入游戏哦"
            setTextColor(ContextCompat.getColor(context, R.color.color_3c))
            textSize = 17f
            gravity = Gravity.CENTER
        }

        binding.tvMessage.apply {
            text = "平台游戏24小时无限使用"
            setTextColor(ContextCompat.getColor(context, R.color.color_87))
            textSize = 12f
            gravity = Gravity.CENTER
        }

        binding.btnCancel.apply {
            val radius = DpConverter.dpToPx(context, 19)
            val strokeWidth = DpConverter.dpToPx(context, 1)
            background = DrawableCreator.Builder()
                .setCornersRadius(radius.toFloat())
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .setStrokeColor(ContextCompat.getColor(context, R.color.color_9e))
                .setStrokeWidth(strokeWidth.toFloat())
                .build()
            text = "退出排队"
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.color_35))
            gravity = Gravity.CENTER
            setOnClickListener {
                // dismissWith runs the block after the dismissal finishes, so the handler runs
                // once the popup is gone.
                dismissWith {
                    onQuitQueue?.invoke()
                }
            }
        }

        binding.btnUserCard.apply {
            val radius = DpConverter.dpToPx(context, 19)
            background = DrawableCreator.Builder()
                .setCornersRadius(radius.toFloat())
                .setSolidColor(ContextCompat.getColor(context, R.color.color_f9dd4a))
                .build()
            setTextColor(ContextCompat.getColor(context, R.color.color_0d))
            text = "立即使用"
            textSize = 12f
            gravity = Gravity.CENTER
            setOnClickListener {
                dismissWith {
                    onUserFastQueue?.invoke()
                }
            }
        }
    }

    /**
     * [quitQueue]：处理“退出排队”按钮回调。
     *
     * [userFastQueue]：处理“立即使用”按钮回调。
     */
    fun setQueueCallbacks(quitQueue: () -> Unit, userFastQueue: () -> Unit) {
        onQuitQueue = quitQueue
        onUserFastQueue = userFastQueue
    }

    companion object Factory {
        /**
         * isDestroyOnDismiss(false) keeps the instance usable after it closes, and show() returns
         * the popup passed to asCustom, which is why the cast back to QueueQuitStayDialog holds.
         */
        fun create(context: Context): QueueQuitStayDialog {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .asCustom(QueueQuitStayDialog(context))
                .show() as QueueQuitStayDialog
        }
    }
}
