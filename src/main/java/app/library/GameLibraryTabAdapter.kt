/*
 * Renders the left-hand category tabs of the game library and tracks which one is selected. The
 * full bind styles a row from selectedIndex. selectItem moves the selection by sending payload 0
 * to the old row and 1 to the new row. The payload bind turns these into the unselected or
 * selected look without resetting the text.
 */
package app.library

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import modifier.viewholder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import res.ColorRes

/**
 * 游戏库单个tab列表适配器
 */
class GameLibraryTabAdapter : BaseQuickAdapter<String, BaseViewHolder>() {

    private var defaultIndex = 0

    /**
     * Starts at defaultIndex, so the first tab is shown selected before any selectItem call.
     */
    private var selectedIndex = defaultIndex

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutIds.item_game_library_left,parent)
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: String?
    ) {
        // 设置标题文字
        val tvTab = holder.requireView(IdRes.text_view) as TextView
        tvTab.text = item
        tvTab.textSize = 14f

        // 根据是否选中设置标签可见性、文字颜色和粗体
        holder.setVisible(IdRes.iv_tag, position == selectedIndex)
        tvTab.setTextColor(if (position == selectedIndex) ContextCompat.getColor(context,ColorRes.color_6def79) else ContextCompat.getColor(context,ColorRes.color_8f8f91))
        tvTab.paint.isFakeBoldText = position == selectedIndex
    }

    /**
     * 选中某个位置
     */
    fun selectItem(position: Int): Boolean {
        // Returns false and refreshes nothing when the tab is already selected; e.g. with tab 0
        // selected, selectItem(2) refreshes rows 0 and 2 and returns true.
        if (position == selectedIndex) return false
        val oldIndex = selectedIndex
        selectedIndex = position
        notifyItemChanged(oldIndex,0)
        notifyItemChanged(position,1)
        return true
    }

    /**
     * 局部刷新
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: String?,
        payloads: List<Any>
    ) {
        // 设置标题文字
        val tvTab = holder.requireView(IdRes.text_view) as TextView
        // Payloads are applied in order, so when several arrive for one row the last one decides
        // its look; values other than 0 and 1 are ignored.
        payloads.forEach {
            when (it) {
                0 -> {
                    //未选中状态
                    holder.setVisible(IdRes.iv_tag, false)
                    tvTab.setTextColor(ContextCompat.getColor(context,ColorRes.color_8f8f91))
                    tvTab.paint.isFakeBoldText = false
                }
                1 -> {
                    //选中状态
                    holder.setVisible(IdRes.iv_tag, true)
                    tvTab.setTextColor(ContextCompat.getColor(context,ColorRes.color_6def79))
                    tvTab.paint.isFakeBoldText = true
                }
            }
        }
    }

}
