/*
 * Binds each CheckInDayItem to a cell with two texts, and sets the view's activated and selected
 * states from isChecked and isToday.
 */
package com.braberio.watermelon.main.ui.checkin

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.chad.library.adapter4.BaseQuickAdapter
import modifier.viewholder.BaseViewHolder

/**
 * 签到日历的格子：第几天、奖励时长；已签到的格子为 activated，今天的格子为 selected
 */
class CheckInDayAdapter : BaseQuickAdapter<CheckInDayItem, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutIds.item_check_in_day, parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: CheckInDayItem?) {
        val data = item ?: return
        holder.requireView<TextView>(IdRes.tv_title).text = "第${data.day}天"
        // A checked day shows 已签到 in place of its reward. For example, day 3 with reward 10 shows
        // 第3天 and +10分钟 until it is checked.
        holder.requireView<TextView>(IdRes.tv_content).text =
            if (data.isChecked) "已签到" else "+${data.reward}分钟"
        holder.itemView.isActivated = data.isChecked
        holder.itemView.isSelected = data.isToday
    }
}
