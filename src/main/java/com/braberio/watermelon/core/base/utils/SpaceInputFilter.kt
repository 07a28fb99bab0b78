package com.braberio.watermelon.core.base.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 空格输入过滤器
 * 用于过滤输入框中输入的空格字符
 */
class SpaceInputFilter : InputFilter {
    
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Spaces in the inserted chunk are dropped, including in longer or pasted text.
        if (source != null && source.subSequence(start, end).contains(' ')) {
            return source.subSequence(start, end).toString().replace(" ", "")
        }
        // Returning null keeps the input unchanged.
        return null
    }
}
