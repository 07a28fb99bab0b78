/*
 * Binds Announcement rows, showing title, content, a formatted publish time and a red dot for any
 * ID missing from readIds. A tap reports the item ID to the owner and then opens the detail
 * screen.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.braberio.watermelon.core.model.config.Announcement
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import modifier.viewholder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnnouncementAdapter(
    private var readIds: Set<String>,
    private val onItemClick: (Int) -> Unit
) : BaseQuickAdapter<Announcement, BaseViewHolder>() {

    /**
     * Produces text such as "2024-01-05 14:30" from the epoch-millisecond publishTime.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    fun updateReadIds(newReadIds: Set<String>) {
        readIds = newReadIds
        // Rebinds every row, since any row's dot may change with the new set.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = BaseViewHolder(LayoutIds.item_announcement, parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: Announcement?) {
        // A null item leaves the row unbound.
        val data = item ?: return

        holder.requireView<TextView>(IdRes.tv_title).text = data.title
        holder.requireView<TextView>(IdRes.tv_content).text = data.content
        // A zero or negative publishTime shows an empty time.
        holder.requireView<TextView>(IdRes.tv_time).text = if (data.publishTime > 0) {
            dateFormat.format(Date(data.publishTime))
        } else ""

        // 红点：未读时显示
        val isRead = readIds.contains(data.id.toString())
        holder.requireView<android.view.View>(IdRes.view_red_dot).visibility =
            if (isRead) android.view.View.GONE else android.view.View.VISIBLE

        holder.itemView.setOnClickListener {
            // The callback runs first, so the owner saves the read state before the detail screen
            // starts.
            onItemClick(data.id)
            AnnouncementDetailActivity.start(it.context, data.title, data.content, data.publishTime, data.msgType)
        }
    }
}
