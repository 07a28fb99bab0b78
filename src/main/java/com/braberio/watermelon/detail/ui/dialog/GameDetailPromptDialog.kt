/*
 * Shows a title, a message and a checkbox, and passes the checkbox state to the callback only when
 * the confirm button is pressed. Cancel closes the popup without calling back.
 */
package com.braberio.watermelon.detail.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogGamePromptBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class GameDetailPromptDialog(
    context: Context,
    private val title: String?,
    private val bounceMessage: String?,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: DialogGamePromptBinding


    override fun onCreate() {
        binding = DialogGamePromptBinding.bind(popupImplView)
        binding.also {
            // A null title or message leaves that text view empty.
            it.tvTitle.text = title
            it.tvBounce.text = bounceMessage
            it.btnCancel.setOnClickListener {
                dismiss()
            }
            it.btnSure.setOnClickListener {

                // The state is captured before dismissing, so the callback gets what was ticked at
                // the moment of the tap.
                var checkBoxState = binding.checkBox.isChecked()

                dismissWith({
                    // The callback runs after the dismiss completes.
                    callback.invoke(checkBoxState)
                })
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_prompt
    }

    companion object

}
