/*
 * Binds a list of equipment control modes, each row showing the bean's icon and title, with one
 * row highlighted. The highlighted index starts from the constructor argument. A full bind colours
 * the title white and marks the row selected when it matches; otherwise the title uses
 * color_223146. setSelectedPosition moves the index and notifies the old and new rows with payload
 * 1. The payload overload then restyles only the colour and the selected flag, leaving the icon
 * and text untouched.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bean.EquipmentOperationModeBean
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import modifier.viewholder.BaseViewHolder
import resources.ColorIds

/**
 * 设备控制模式列表--关联bean集合
 */
class CloudEquipmentModeAdapter(selPosition: Int) : BaseQuickAdapter<EquipmentOperationModeBean, BaseViewHolder>() {

    /**
     * Index of the highlighted row, compared with the bound position in both bind overloads.
     */
    private var selectedPosition = selPosition
    private var lastPosition: Int = -1 //上一次选中的位置

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: EquipmentOperationModeBean?) {
        val imgIcon = holder.requireView<ImageView>(ControlViewIds.image)
        item?.let {
            imgIcon.setBackgroundResource(it.iconId)
        }
        val title = holder.requireView<TextView>(ControlViewIds.title)
        title.text = item?.titleInfo
        if (position == selectedPosition) {
            //更换文字 图标的颜色
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.white))
        } else {
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.color_223146))
        }
        // The selected state is checked against the same bound position as the text colour, so the
        // two agree while adapter updates are still pending.
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: EquipmentOperationModeBean?, payloads: List<Any>) {
        // An empty payload list does nothing here. Only the refreshes posted by
        // setSelectedPosition carry a payload, and they change nothing but the title colour and
        // the selected flag.
        if (payloads.isNotEmpty()) {
            if (selectedPosition == position) { //更新选中状态为true
                holder.itemView.isSelected = true
                holder.setTextColor(ControlViewIds.title, ContextCompat.getColor(context, ColorIds.white))
            } else { //更新非选中状态
                holder.itemView.isSelected = false
                holder.setTextColor(ControlViewIds.title, ContextCompat.getColor(context, ColorIds.color_223146))
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(ControlLayoutIds.item_equipment_operation_mode_for_cloud_game_list, parent)
    }

    /**
     * 更新选中位置，并局部刷新新旧两个选中项
     */
    fun setSelectedPosition(position: Int) {
        // The old index is saved before it is overwritten so both rows can be refreshed. For
        // example, moving from 0 to 2 notifies rows 0 and 2, turning row 0 dark and row 2 white.
        lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition, 1)
        notifyItemChanged(selectedPosition, 1)
    }
}
