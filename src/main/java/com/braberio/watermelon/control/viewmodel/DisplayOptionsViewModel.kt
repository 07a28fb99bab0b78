/*
 * Supplies fixed option lists for the display settings. There are four quality levels and three
 * scale modes, and a new list is built on each call.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import app.bean.ScreenSettingBean
import app.bean.ScreenSettingForVipBean

class DisplayOptionsViewModel : ViewModel() {

    /**
     * 获取画质选项列表
     */
    fun getQualityLevels(): List<ScreenSettingForVipBean> {
        // The entries are ordered by their numeric value, from 500 up to 8000, and all four carry
        // the same third argument.
        return mutableListOf(
            ScreenSettingForVipBean("标清", 500, 1),
            ScreenSettingForVipBean("高清", 1500, 1),
            ScreenSettingForVipBean("超清", 3000, 1),
            ScreenSettingForVipBean("蓝光", 8000, 1)
        )
    }

    /**
     * 获取画面比例选项列表
     */
    fun getScaleModes(): List<ScreenSettingBean> {
        // Each mode is paired with its own code, from 2305 to 2307, in display order.
        return mutableListOf(
            ScreenSettingBean("适应", 2305),
            ScreenSettingBean("填充", 2306),
            ScreenSettingBean("平衡", 2307)
        )
    }
}
