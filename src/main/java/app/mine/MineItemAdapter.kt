/*
 * Binds each MineItemEntity to an item_mine row: Coil loads the icon asynchronously, and the
 * title, an optional subtitle and an optional badge are set. Each bind starts a new image request.
 * Recycling disposes that request and clears the title, so a reused holder never shows the
 * previous row's image or text.
 */
package app.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import mine.MineItemEntity
import modifier.viewholder.BaseViewHolder

class MineItemAdapter(mineItemEntitys : List<MineItemEntity>) :
    BaseQuickAdapter<MineItemEntity, BaseViewHolder>(mineItemEntitys) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return BaseViewHolder(LayoutIds.item_mine, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: MineItemEntity?) {
        val imageView = holder.requireView<ImageView>(IdRes.image_view)
        val icon = item?.icon()
        // Enqueue an image request that loads the icon into the view
        Coil.imageLoader(imageView.context)
            .enqueue(ImageRequest.Builder(imageView.context).data(icon).target(imageView).build())
        val textView = holder.requireView<TextView>(IdRes.text_view)
        textView.text = item?.title()
        val tvSubtitle = holder.requireView<TextView>(IdRes.tv_subtitle)
        // A null item or a null or empty subtitle hides the line with GONE, so it takes no space
        // in the row.
        if (!item?.subtitle().isNullOrEmpty()){
            tvSubtitle.text = item?.subtitle()
            tvSubtitle.visibility = View.VISIBLE
        }else{
            tvSubtitle.visibility = View.GONE
        }
        // The badge shows only when badge() is exactly true. A null item or a null badge hides it.
        holder.setVisible(IdRes.view_badge, item?.badge() == true)

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BaseViewHolder) {
            val imageView = holder.requireView<ImageView>(IdRes.image_view)
            // Cancels any load still pending for this view, so a late result cannot land on the
            // row after the holder is reused.
            CoilUtils.dispose(imageView)
            val textView = holder.requireView<TextView>(IdRes.text_view)
            textView.text = null
        }
    }
}
