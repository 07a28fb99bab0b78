/*
 * Binds SettingItem rows into one layout, showing each item's name. The row tagged "channel" hides
 * its trailing icon and shows the current user's channel code instead.
 */
package app.ui.setting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds

import app.settings.UserStore

import modifier.viewholder.BaseViewHolder

import com.chad.library.adapter4.BaseQuickAdapter

class SettingAdapter(data: MutableList<SettingItem>) : BaseQuickAdapter<SettingItem, BaseViewHolder>(data) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutIds.item_system_setting, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: SettingItem?) {
        val textView = holder.requireView<TextView>(IdRes.text_view)
        val textRight = holder.requireView<TextView>(IdRes.text_right)
        val rightIcon = holder.requireView<ImageView>(IdRes.right_icon)
        textView.text = item?.itemName
        // Both branches set the icon visibility and the right text, so a reused holder never keeps
        // state from the other branch.
        if (item?.tag == "channel") {
            rightIcon.visibility = View.GONE
            // An empty string is shown when there is no user info or no channel code.
            textRight.text = UserStore.getUserInfo()?.channelCode ?: ""
        } else {
            rightIcon.visibility = View.VISIBLE
            textRight.text = ""
        }
    }

    /**
     * When a holder returns to the pool, its name text is cleared. The right text and icon are
     * reset only at the next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BaseViewHolder) {
            (holder.requireView<TextView>(IdRes.text_view)).text = null
        }
    }
}
