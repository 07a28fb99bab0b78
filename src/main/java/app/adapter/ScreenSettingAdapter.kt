/*
 * Binds a list of screen setting titles with one highlighted row, tracked in selectedPosition. The
 * title colour follows the bound position, while the selected flag follows holder.layoutPosition.
 * setSelectedPosition notifies the previous and new rows with payload 1.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bean.ScreenSettingBean
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import modifier.viewholder.BaseViewHolder
import resources.ColorIds

class ScreenSettingAdapter : BaseQuickAdapter<ScreenSettingBean, BaseViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any selection call.
     */
    private var selectedPosition = 0
    private var lastPosition: Int = -1 //上一次选中的位置

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(ControlLayoutIds.item_screen_setting_list, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ScreenSettingBean?) {
        val title = holder.requireView<TextView>(ControlViewIds.setting_title)
        title.text = item?.title
        if (position == selectedPosition) {
            //更换文字 图标的颜色
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.white))
        } else {
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.color_223146))
        }
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
    }

    /**
     * 更新选中位置，并局部刷新新旧两个选中项
     */
    fun setSelectedPosition(position: Int) {
        // This class has no convertPayloads override, so how the payload-1 refresh binds depends
        // on BaseQuickAdapter.
        lastPosition = selectedPosition
        selectedPosition = position
        // Example: moving from 0 to 4 refreshes rows 0 and 4.
        notifyItemChanged(lastPosition, 1)
        notifyItemChanged(selectedPosition, 1)
    }
}
