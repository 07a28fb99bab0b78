package com.braberio.watermelon.core.base.utils

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * DP 单位转换工具类
 * 提供统一的 DP 转像素的方法
 */
object DpConverter {
    
    /**
     * Int overload that converts dp to Float and uses the same conversion as the Float version.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return AutoSizeUtils.dp2px(context, dp.toFloat())
    }
    
    /**
     * 将 DP 值转换为像素值
     * 
     * @param context 上下文，用于获取屏幕密度信息
     * @param dp DP 值
     * @return 转换后的像素值
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return AutoSizeUtils.dp2px(context, dp)
    }
}
