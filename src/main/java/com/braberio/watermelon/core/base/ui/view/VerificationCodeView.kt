/*
 * The length limit is an input filter that is replaced whenever codeLength is set, so typing or
 * pasting past the limit is cut off. After every text change the listener gets the whole text, and
 * it also gets onComplete when the length equals codeLength.
 */
package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * SMS code input: digits only, [codeLength] at most; the listener hears every change and, once
 * the code is full, its completion.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)
        fun onComplete(view: View?, content: String?)
    }

    private var listener: OnCodeFinishListener? = null

    /**
     * A shorter length does not trim text already entered. The new filter applies only to later
     * edits.
     */
    var codeLength = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString().orEmpty()
                listener?.onTextChange(this@VerificationCodeView, content)
                // Fires on each change that leaves exactly codeLength digits. For example,
                // deleting and retyping the last digit of a full 6-digit code fires it again.
                if (content.length == codeLength) {
                    listener?.onComplete(this@VerificationCodeView, content)
                }
            }
        })
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        this.listener = listener
    }
}
