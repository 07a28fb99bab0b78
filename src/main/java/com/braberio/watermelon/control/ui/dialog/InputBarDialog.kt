/*
 * Provides a bottom-anchored, full-screen, transparent input bar as a DialogFragment that opens
 * the soft keyboard and submits text through a callback. An unsent draft lives in a
 * companion-level string shared by every instance. onViewCreated restores that draft and wires
 * root taps, send, the IME action and the switch button, and each of them stores the current text
 * before dismissing. onDestroyView hides the keyboard, drops the binding and then fires the
 * dismiss callback.
 */
package com.braberio.watermelon.control.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.braberio.watermelon.control.databinding.DialogInputBarBinding

class InputBarDialog : DialogFragment() {

    private var _binding: DialogInputBarBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView clears _binding; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * The callbacks are plain fields set only through the setters below; a null value means the
     * event is skipped.
     */
    private var onTextSubmit: ((String) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var onSwitchKeyboard: (() -> Unit)? = null

    companion object {
        // 保存输入框中的文本
        private var savedText: String = ""

        fun create(): InputBarDialog {
            return InputBarDialog()
        }

        /**
         * Empties the shared draft so the next instance opens with a blank field.
         */
        fun clearSavedText() {
            savedText = ""
        }

        fun setSavedText(text: String) {
            savedText = text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs, which is why it is set here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogInputBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 点击根容器关闭（取消输入）
        binding.root.setOnClickListener {
            // Cancelling keeps the typed text as the draft but never calls onTextSubmit.
            savedText = binding.etInput.text?.toString() ?: ""
            dismiss()
        }

        // 点击 inputBarContainer 不关闭
        binding.inputBarContainer.setOnClickListener {
            // 消费点击事件，防止传递到根容器
        }

        // 恢复之前保存的文本
        binding.etInput.setText(savedText)
        // Places the cursor after the restored text; with an empty draft the position is 0.
        binding.etInput.setSelection(savedText.length)

        // 发送按钮
        binding.btnSend.setOnClickListener {
            val text = binding.etInput.text?.toString() ?: ""
            onTextSubmit?.invoke(text)
            // The submitted text is also kept as the draft, after the callback, so it reappears
            // next time unless clearSavedText is called.
            savedText = text
            dismiss()
        }

        // 软键盘回车提交
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND || 
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                // Routing SEND and DONE through performClick keeps a single submit path; returning
                // true marks the action as consumed, and other actions fall back to default
                // handling.
                binding.btnSend.performClick()
                true
            } else {
                false
            }
        }

        // 切换按键盘按钮
        binding.btnSwitchKeyboard.setOnClickListener {
            // The draft is captured before dismiss, and onSwitchKeyboard runs only after it.
            savedText = binding.etInput.text?.toString() ?: ""
            dismiss()
            onSwitchKeyboard?.invoke()
        }

        // 自动弹出键盘
        binding.etInput.requestFocus()
        binding.etInput.postDelayed({
            // The 200 ms delay can outlive the view, so the check stops showKeyboard from touching
            // a null binding or calling requireContext after detach.
            if (_binding != null && context != null) showKeyboard()
        }, 200)
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etInput, InputMethodManager.SHOW_FORCED)
    }

    override fun onDestroyView() {
        // 隐藏键盘
        val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The window token is read through binding, so the keyboard must be hidden before _binding
        // is cleared.
        imm?.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
        _binding = null
        // onDismiss fires whenever the view is torn down, not only after a user action.
        onDismiss?.invoke()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // ADJUST_RESIZE resizes the window so the bottom-gravity bar sits above the keyboard,
            // and STATE_VISIBLE asks for the keyboard when the window is shown.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setGravity(Gravity.BOTTOM)
            // 移除 FLAG_DIM_BEHIND，背景不变暗
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    fun setOnTextSubmit(block: ((String) -> Unit)?) {
        onTextSubmit = block
    }

    fun setOnDismiss(block: (() -> Unit)?) {
        onDismiss = block
    }

    fun setOnSwitchKeyboard(block: (() -> Unit)?) {
        onSwitchKeyboard = block
    }
}
