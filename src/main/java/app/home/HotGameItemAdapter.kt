/*
 * Holds a fixed list of HotGameBean entries and shows each one as an item_game row through a
 * generated view binding. onCreateViewHolder inflates without attaching to the parent, leaving
 * RecyclerView to add the row. onBindViewHolder passes the entry at the given position to the
 * holder. The holder fills the cover, type tag, name and tags, and puts the detail page behind a
 * login check.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import coil.transform.RoundedCornersTransformation

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.HotGameBean
import com.braberio.watermelon.main.databinding.ItemGameBinding

import res.DrawableResources

/**
 * 热门游戏适配器
 */
class HotGameItemAdapter(private val items: List<HotGameBean>) :
    RecyclerView.Adapter<HotGameItemAdapter.HotGameItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotGameItemViewHolder {
        val binding = ItemGameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HotGameItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HotGameItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount() = items.size

    inner class HotGameItemViewHolder(private val binding: ItemGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HotGameBean) {
            // A null cover URL shows the fallback and a failed load shows the error image; all
            // three use the same drawable, so a missing or broken cover looks the same as one
            // still loading.
            binding.ivCover.load(item.coverImage) {
                crossfade(false)  // 禁用渐变动画
                placeholder(DrawableResources.ic_image_placeholder)
                error(DrawableResources.ic_image_placeholder)
                fallback(DrawableResources.ic_image_placeholder)
                transformations(RoundedCornersTransformation(16f))
            }

            binding.tvTag.text = when (item.gameType) {
                1 -> "用户"
                2 -> "Steam"
                else -> "Wegame"
            }
            binding.tvTitle.text = item.name
            // A tag list such as ["A", "B", "C"] becomes "A · B · C"; an empty list and a null
            // list both give an empty string.
            binding.tvCategories.text = item.tags?.joinToString( " · " ) ?: ""

            binding.root.setOnClickListener {
                // When the user is logged out, the tap starts login and returns, so gameID is only
                // used for a logged-in user.
                if (!LoginServiceProvider.isLogin()) {
                    LoginServiceProvider.login(binding.root.context)
                    return@setOnClickListener
                }
                GameDetailServiceProvider.toGameDetail(binding.root.context, item.gameID)
            }
        }
    }
}
