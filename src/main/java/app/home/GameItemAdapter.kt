/*
 * Binds a fixed list of GameItem objects into RecyclerView rows inflated through the item_game
 * binding, one row per list entry. onBindViewHolder looks up the item by position and hands it to
 * the holder. The holder fills the cover, type tag, title and tag line, and installs a click
 * handler that asks for login before opening the game detail.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import coil.transform.RoundedCornersTransformation

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.main.databinding.ItemGameBinding

import res.DrawableResources

/**
 * 游戏列表适配器
 */
class GameItemAdapter(private val items: List<GameItem>) :
    RecyclerView.Adapter<GameItemAdapter.GameItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val binding = ItemGameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount() = items.size

    inner class GameItemViewHolder(private val binding: ItemGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GameItem) {
            binding.ivCover.load(item.coverImage) {
                crossfade(false)  // 禁用渐变动画
                placeholder(DrawableResources.ic_image_placeholder)
                error(DrawableResources.ic_image_placeholder)
                fallback(DrawableResources.ic_image_placeholder)
                transformations(RoundedCornersTransformation(16f))
            }

            // gameType 1 and 2 have their own labels; any other value, for example 0 or 3, shows
            // Wegame.
            binding.tvTag.text = when (item.gameType) {
                1 -> "用户"
                2 -> "Steam"
                else -> "Wegame"
            }
            binding.tvTitle.text = item.gameName
            // Tags ["RPG", "Action"] become "RPG · Action"; a null list gives an empty string.
            binding.tvCategories.text = item.tags?.joinToString( " · " ) ?: ""

            binding.root.setOnClickListener {
                // A logged-out tap only starts login and does not open the detail, so the user has
                // to tap again afterwards.
                if (!LoginServiceProvider.isLogin()) {
                    LoginServiceProvider.login(binding.root.context)
                    return@setOnClickListener
                }
                GameDetailServiceProvider.toGameDetail(binding.root.context, item.gameID)
            }
        }
    }
}
