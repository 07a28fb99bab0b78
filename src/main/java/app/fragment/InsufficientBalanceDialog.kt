/*
 * Shows a modal dialog telling the user their game time is too short to start a game, with a
 * cancel button and a top-up button. The view model is created and asked to load data in onCreate.
 * showDialog hands the base dialog an injector whose callbacks supply the layout and style, then
 * fill the content view once it exists. The top-up click reads the view model's pay entrance at
 * click time to choose a payment web page or the recharge page, and both buttons dismiss the
 * dialog. The navigation bar is painted white both when the window is configured and again in
 * onStart.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.braberio.watermelon.core.base.ui.dialog.AccountCancelResultInjector
import com.braberio.watermelon.core.base.ui.dialog.BaseDialog
import com.braberio.watermelon.detail.Drawables
import com.braberio.watermelon.detail.Layouts
import com.braberio.watermelon.detail.databinding.DialogInsufficientBalanceNormalBinding
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel

import app.device.DeviceIdManager
import app.navigation.WebNavigator

import res.ColorResources
import res.ThemeResources

/**
 * 这是游戏时长不足弹窗
 */
class InsufficientBalanceDialog
/**
 * 弹窗标题：游戏时长不足
 * 按钮文案：立即充值
 */
    : BaseHiltDialogFragment() {
    // View binding for the content view; it is assigned only in onContentViewCreated, so reading
    // it earlier throws.
    private lateinit var binding: DialogInsufficientBalanceNormalBinding

    // Set in onCreate; the top-up click handler reads it, relying on onCreate having run before
    // the click.
    private lateinit var viewModel: InsufficientBalanceViewModel

    // Returns this dialog so callers can chain; the injector's callbacks use the context passed
    // here to resolve colours.
    fun showDialog(context: Context): BaseDialog {
        super.showDialog(context, object : AccountCancelResultInjector {
            override fun getLayoutRes(): Int {
                return Layouts.dialog_insufficient_balance_normal
            }

            override fun getStyle(): Int {
                return ThemeResources.CommonContentDialogStyle
            }

            override fun onDialogCreated(dialog: BaseDialog) {
            }

            override fun onContentViewCreated(dialog: BaseDialog, contentView: View) {
                val nativeDialog = dialog.dialog
                if (nativeDialog != null) {
                    // Tapping outside the dialog does not close it.
                    nativeDialog.setCanceledOnTouchOutside(false)
                }
                binding = DialogInsufficientBalanceNormalBinding.bind(contentView)
                binding.tvDialogTitle.setText("游戏时长不足")
                val spannableString = SpannableStringBuilder()
                spannableString.append("因你的游戏时长不足1分钟\n无法启动游戏")
                // Only the second line gets the colour: the newline sits at index 12, so the span
                // runs from 13 up to the length 19, covering the six characters after it.
                val index = spannableString.indexOf("\n")
                spannableString.setSpan(
                    ForegroundColorSpan(context.getColor(ColorResources.color_d19626)),
                    index + 1,
                    spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.tvDialogMsg.setText(spannableString)
                binding.btnCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dismiss()
                    }
                })
                binding.btnToPay.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Only payKind 1 opens the entrance's own web page; a null entrance and
                        // any other kind, such as 0 or 2, open the recharge page, passing whether
                        // the device supports OAID.
                        val bean = viewModel.payEntrance
                        if (bean != null) {
                            if (bean.payKind == 1) {
                                WebNavigator.openPayEntranceWeb(bean)
                            } else {
                                WebNavigator.openRechargePage(
                                    DeviceIdManager.getInstance()
                                        .isOaidSupported
                                )
                            }
                        } else {
                            WebNavigator.openRechargePage(DeviceIdManager.getInstance().isOaidSupported
                            )
                        }
                        // Runs after whichever page was opened, so every branch closes the dialog.
                        dismiss()
                    }
                })
                binding.tvPositiveBtn.setText("立即充值")
                binding.ivDialogImg.setImageResource(Drawables.img_dialog_insufficient_balance)
            }

            override fun onDialogDismissed(dialog: BaseDialog) {
            }

            override fun onWindowConfigured(window: Window?) {
                if (window != null) {
                    window.setNavigationBarColor(ContextCompat.getColor(context, ColorResources.white))
                }
            }
        })
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(
            InsufficientBalanceViewModel::class.java
        )
        viewModel.loadData()
    }

    // Sets the white navigation bar again once the dialog's window exists; if getDialog returns
    // null here, nothing is set.
    override fun onStart() {
        super.onStart()
        val window = getDialog()?.getWindow()
        window?.setNavigationBarColor(ContextCompat.getColor(requireContext(), ColorResources.white))
    }
}
