package com.braberio.watermelon.core.base.utils

import android.content.Context

/**
 * 屏幕尺寸判断工具类
 * 提供统一的屏幕尺寸判断方法
 */
object ScreenSizeHelper {
    
    /** 平板判定阈值（单位：dp） */
    private const val TABLET_THRESHOLD_DP = 600
    
    /** 平板状态下卡片最大宽度 */
    private const val TABLET_CARD_WIDTH_DP = 420
    
    /**
     * 判断当前设备是否为平板
     * 使用 smallestScreenWidthDp >= 600 的标准
     * 
     * @param context 上下文，用于获取屏幕配置
     * @return true 表示平板设备，false 表示手机设备
     */
    fun isTablet(context: Context): Boolean {
        val configuration = context.resources.configuration
        // smallestScreenWidthDp does not change with rotation, so the result is the same in
        // portrait and landscape.
        return configuration.smallestScreenWidthDp >= TABLET_THRESHOLD_DP
    }
    
    /**
     * 获取较小卡片的最大宽度
     * 
     * @param context 上下文，用于获取屏幕配置
     * @return 平板状态返回 420，手机状态返回 Int.MAX_VALUE（不限制宽度）
     */
    fun getSmallWidthLimit(context: Context): Int {
        return if (isTablet(context)) {
            TABLET_CARD_WIDTH_DP
        } else {
            // Int.MAX_VALUE acts as no width limit on phones.
            Int.MAX_VALUE
        }
    }
    
    /**
     * 获取中等卡片的最大宽度
     * 
     * @param context 上下文，用于获取屏幕配置
     * @return 平板状态返回 480，手机状态返回 Int.MAX_VALUE（不限制宽度）
     */
    fun getMediumWidthLimit(context: Context): Int {
        return if (isTablet(context)) {
            // 420 + 60 = 480 dp on tablets.
            TABLET_CARD_WIDTH_DP + 60
        } else {
            Int.MAX_VALUE
        }
    }
    
    /**
     * 获取大卡片最大宽度
     * 
     * @param context 上下文，用于获取屏幕配置
     * @return 平板状态返回 520，手机状态返回 Int.MAX_VALUE（不限制宽度）
     */
    fun getLargeWidthLimit(context: Context): Int {
        return if (isTablet(context)) {
            // 420 + 100 = 520 dp on tablets.
            TABLET_CARD_WIDTH_DP + 100
        } else {
            Int.MAX_VALUE
        }
    }
    
    /**
     * 获取列表卡片网格列数
     * 平板设备返回 3 列，手机设备返回 2 列
     * 
     * @param context 上下文，用于获取屏幕配置
     * @return 平板状态返回 3，手机状态返回 2
     */
    fun getGridColumns(context: Context): Int {
        // Tablets get 3 columns and phones get 2.
        return if (isTablet(context)) 3 else 2
    }
}
