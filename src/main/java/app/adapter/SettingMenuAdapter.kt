/*
 * Binds setting menu titles straight into the row view when that view is a TextView, keeping one
 * selected index that starts at 0.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bean.SettingMenuBean
import com.braberio.watermelon.control.ControlLayoutIds
import modifier.viewholder.BaseViewHolder

class SettingMenuAdapter(settingMenuBean: List<SettingMenuBean>) :
    BaseQuickAdapter<SettingMenuBean, BaseViewHolder>(settingMenuBean) {
    private var selectedPosition = 0
    private var lastPosition: Int = -1 //上一次选中的位置

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(ControlLayoutIds.item_setting_menu_list, parent)
    }

    /**
     * Rows whose itemView is not a TextView get no title.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: SettingMenuBean?) {
        (holder.itemView as? TextView)?.text = item?.title
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition

    }

    fun setSelectedItem(itemView: View, position: Int) {
        // The new row's view is marked selected directly, and only the previous row is rebound.
        // That rebind clears the old row's flag because it no longer matches selectedPosition.
        itemView.isSelected = true
        lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition)
    }
}
