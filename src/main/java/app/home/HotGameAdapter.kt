/*
 * Binds HotGameBean entries from a BaseQuickAdapter into item_game rows, showing the cover, type
 * tag, name and joined tags. A row tap opens the game detail when the user is logged in and starts
 * login otherwise. It fills the same row as HotGameItemAdapter, but finds views by id on the
 * holder instead of through a view binding.
 */
package app.home

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import coil.load

import coil.transform.RoundedCornersTransformation

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.HotGameBean
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds

import modifier.viewholder.BaseViewHolder

import com.chad.library.adapter4.BaseQuickAdapter

import res.DrawableResources

/**
 * 热门游戏Adapter
 */
class HotGameAdapter : BaseQuickAdapter<HotGameBean, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutIds.item_game, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: HotGameBean?) {
        // A null item binds nothing and installs no click handler.
        val game = item ?: return

        val ivCover = holder.requireView<ImageView>(IdRes.ivCover)
        val coverUrl = game.coverImage
        ivCover.load(coverUrl) {
            crossfade(false)
            placeholder(DrawableResources.ic_image_placeholder)
            error(DrawableResources.ic_image_placeholder)
            fallback(DrawableResources.ic_image_placeholder)
            // 16f is in pixels, so the corners look less rounded on higher-density screens.
            transformations(RoundedCornersTransformation(16f))
        }

        val tvTag = holder.requireView<TextView>(IdRes.tvTag)
        // gameType 1 and 2 get their own labels, and every other value falls back to Wegame.
        tvTag.text = when (game.gameType) {
            1 -> "用户"
            2 -> "Steam"
            else -> "Wegame"
        }

        val tvTitle = holder.requireView<TextView>(IdRes.tvTitle)
        tvTitle.text = game.name

        val tvCategories = holder.requireView<TextView>(IdRes.tvCategories)
        tvCategories.text = game.tags?.joinToString(" · ") ?: ""

        holder.itemView.setOnClickListener {
            // context is the adapter's context; a logged-out tap only starts login, and the user
            // must tap again to open the detail.
            if (!LoginServiceProvider.isLogin()) {
                LoginServiceProvider.login(context)
                return@setOnClickListener
            }
            GameDetailServiceProvider.toGameDetail(context, game.gameID)
        }
    }
}
