/*
 * Feeds a BaseQuickAdapter list of GameRecord entries, building each row from the
 * item_mine_new_play layout with a cover image and the game name. Tapping the cover opens the game
 * detail, and no login check is made here.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import coil.load

import coil.transform.RoundedCornersTransformation

import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds

import modifier.viewholder.BaseViewHolder

import com.chad.library.adapter4.BaseQuickAdapter

import res.DrawableResources

/**
 * 游戏记录Adapter
 */
class GameRecordAdapter : BaseQuickAdapter<GameRecord, BaseViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutIds.item_mine_new_play, parent)
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: GameRecord?) {
        // item is nullable here; a null item leaves the URL null, which makes Coil show the
        // fallback drawable, and leaves the name empty.
        val imageView = holder.requireView<ImageView>(IdRes.image_view)

        // 加载网络图片（需要Coil库）
        val imageUrl = item?.coverImage

        imageView.load(imageUrl) {
            // 设置圆角
            transformations(RoundedCornersTransformation(DpConverter.dpToPx(this@GameRecordAdapter.context, 8).toFloat()))
            placeholder(DrawableResources.ic_image_placeholder) // 加载中占位图
            error(DrawableResources.ic_image_placeholder) // 加载失败图片
            fallback(DrawableResources.ic_image_placeholder) // 空数据占位
        }

        holder.requireView<TextView>(IdRes.tv_game_name).text = item?.name ?: ""
        // Only the cover image is clickable, not the whole row; a null item makes the tap do
        // nothing.
        imageView.setOnClickListener { view: View? ->
            if (item != null) {
                GameDetailServiceProvider.toGameDetail(context, item.gameID)
            }
        }

    }
}
