/*
 * Binds screen setting titles for VIP features, each with a badge chosen by the bean's level, and
 * highlights one row. selectedPosition starts at 0, and full binds set the title colour, the
 * selected flag and the badge. setSelectedPosition sends payload 1 to the old and new rows. The
 * payload overload then updates only the colour and the selected flag, leaving the badge as last
 * bound.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bean.ScreenSettingForVipBean
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import com.braberio.watermelon.control.ControlDrawableIds
import modifier.viewholder.BaseViewHolder
import resources.ColorIds
import resources.StringIds

class VipSettingAdapter : BaseQuickAdapter<ScreenSettingForVipBean, BaseViewHolder>() {
    private var selectedPosition = 0
    private var lastPosition: Int = -1 //上一次选中的位置

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(ControlLayoutIds.item_screen_setting_for_vip_list, parent)
    }

    /**
     * Level 2 shows the vip badge with color_35 on shape_vip_index, and level 3 the svip badge
     * with color_F5D69F on shape_svip_index; any other value, including 0 and 1, hides it. Both
     * visible branches set text, colour and background, so a reused holder does not keep the other
     * badge's style.
     */
    private fun setVipState(view: TextView, value: Int) {
        when (value) {
            2 -> {
                view.setTextColor(ContextCompat.getColor(context, ColorIds.color_35))
                view.setBackgroundResource(ControlDrawableIds.shape_vip_index)
                view.text = context.getString(StringIds.vip)
                view.visibility = View.VISIBLE
            }
            3 -> {
                view.setTextColor(ContextCompat.getColor(context, ColorIds.color_F5D69F))
                view.setBackgroundResource(ControlDrawableIds.shape_svip_index)
                view.text = context.getString(StringIds.svip)
                view.visibility = View.VISIBLE
            }
            else ->
                view.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ScreenSettingForVipBean?) {
        val title = holder.requireView<TextView>(ControlViewIds.setting_title)
        title.text = item?.title
        if (position == selectedPosition) {
            //更换文字 图标的颜色
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.white))
        } else {
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.color_223146))
        }
        // The title colour is compared with position, but the selected flag with
        // holder.layoutPosition.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        val vipState = holder.requireView<TextView>(ControlViewIds.setting_vip_state)
        // A null item is treated as level 0, which hides the badge.
        setVipState(vipState, item?.level ?: 0)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: ScreenSettingForVipBean?,
        payloads: List<Any>
    ) {
        // Empty payloads leave the row untouched here, and the badge is set only by the full bind.
        if (payloads.isNotEmpty()) {
            if (position == selectedPosition) { //更新选中状态为true
                holder.itemView.isSelected = true
                holder.setTextColor(
                    ControlViewIds.setting_title,
                    ContextCompat.getColor(context, ColorIds.white)
                )
            } else { //更新非选中状态
                holder.itemView.isSelected = false
                holder.setTextColor(
                    ControlViewIds.setting_title, ContextCompat.getColor(
                        context,
                        ColorIds.color_223146
                    )
                )
            }
        }
    }

    /**
     * 更新选中位置，并局部刷新新旧两个选中项
     */
    fun setSelectedPosition(position: Int) {
        // Example: with the selection at 2, a call with 0 refreshes rows 2 and 0. A call with the
        // current index refreshes that one row twice.
        lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition, 1)
        notifyItemChanged(selectedPosition, 1)
    }
}
