/*
 * Binds the game control mode list. Each row shows an optional icon and the title, and shows two
 * views plus a settings entry when the bean's isShowSetting is true. Selection works as in the
 * equipment list: selectedPosition starts from the constructor, and full binds colour the title
 * and set the selected flag from it. setSelectedPosition refreshes the old and new rows with
 * payload 1, so the payload overload only restyles them.
 */
package app.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bean.GameOperationModeBean
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import modifier.viewholder.BaseViewHolder
import resources.ColorIds

/**
 * 游戏控制模式列表--关联的Bean集合
 */
class CloudGameModeAdapter(selPosition: Int) :
    BaseQuickAdapter<GameOperationModeBean, BaseViewHolder>() {

    /**
     * A resId of 0 means no icon, so the view is hidden with GONE. A non-zero id makes the view
     * visible again, because a reused holder may have hidden it on an earlier bind.
     */
    private fun setIconResource(view: ImageView, resId: Int) {
        if (resId == 0) {
            // 资源ID为0，隐藏View
            view.visibility = View.GONE
        } else {
            // 资源ID非0，显示View并设置资源
            view.visibility = View.VISIBLE
            view.setBackgroundResource(resId)
        }
    }

    private var selectedPosition = selPosition
    private var lastPosition: Int = -1 //上一次选中的位置

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: GameOperationModeBean?) {
        // A null item and a false flag both count as not showing the setting views.
        val show = item?.isShowSetting == true
        val imgIcon = holder.requireView<ImageView>(ControlViewIds.title_img)
        // A null item maps to 0, which hides the icon.
        setIconResource(imgIcon, item?.imageId ?: 0)
        val title = holder.requireView<TextView>(ControlViewIds.title)
        title.text = item?.title
        if (position == selectedPosition) {
            //更换文字 图标的颜色
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.white))
        } else {
            title.setTextColor(ContextCompat.getColor(title.context, ColorIds.color_223146))
        }
        holder.requireView<View>(ControlViewIds.view1).visibility =
            if (show) View.VISIBLE else View.GONE
        holder.requireView<View>(ControlViewIds.view2).visibility =
            if (show) View.VISIBLE else View.GONE
        holder.requireView<View>(ControlViewIds.equipment_operation_mode_setting).visibility =
            if (show) View.VISIBLE else View.GONE
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: GameOperationModeBean?,
        payloads: List<Any>
    ) {
        // Payload refreshes change only the title colour and the selected flag. The icon and the
        // setting views keep whatever the last full bind gave them.
        if (payloads.isNotEmpty()) {
            if (position == selectedPosition) { //更新选中状态为true
                holder.itemView.isSelected = true
                holder.setTextColor(
                    ControlViewIds.title,
                    ContextCompat.getColor(context, ColorIds.white)
                )
            } else { //更新非选中状态
                holder.apply {
                    setTextColor(
                        ControlViewIds.title, ContextCompat.getColor(context, ColorIds.color_223146))
                    holder.itemView.isSelected = false
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(
            ControlLayoutIds.item_game_operation_mode_for_cloud_game_list,
            parent
        )
    }

    /**
     * 更新选中位置，并局部刷新新旧两个选中项
     */
    fun setSelectedPosition(position: Int) {
        // Example: with the selection at 1, calling this with 3 refreshes rows 1 and 3 using
        // payload 1.
        lastPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastPosition, 1)
        notifyItemChanged(selectedPosition, 1)
    }
}
