/*
 * Binds GameInfo entries into rows of the game library's right-hand list. Each bind fills the name
 * and keywords, loads the logo through Coil with rounded corners, and rebuilds the row's tag chips
 * in code from info.tags. A null GameInfo clears the name, shows the placeholder logo and leaves
 * the row without tags.
 */
package app.library

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import androidx.core.content.ContextCompat
import modifier.viewholder.BaseViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import res.ColorRes
import res.DrawableRes
import coil.transform.RoundedCornersTransformation

/**
 * 游戏库右侧游戏列表适配器
 */
class GameLibraryAdapter : BaseQuickAdapter<GameInfo, BaseViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every row inflates the same layout; viewType is not used.
        val holder = BaseViewHolder(LayoutIds.item_game_library_right,parent)
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        info: GameInfo?
    ) {
        // The adapter's context supplies colors and dp conversion and is the parent context of the
        // tag views created below.
        val context = this.context
        // 设置游戏名称
        val tvGameName = holder.requireView(IdRes.tv_game_name) as TextView
        // 游戏名称
        tvGameName.text = info?.name
        tvGameName.textSize = 15f
        // 加载游戏图片并应用圆角

        val ivGameLogo = holder.requireView(IdRes.iv_game_logo) as ImageView
        //游戏图片url
        val ivGameLogoUrl = info?.logo
        // A null logo shows the fallback drawable and a failed load shows the error drawable; both
        // are the shared placeholder.
        ivGameLogo.load(ivGameLogoUrl){
            allowHardware(false)
            placeholder(DrawableRes.ic_image_placeholder)
            error(DrawableRes.ic_image_placeholder)
            fallback(DrawableRes.ic_image_placeholder)
            // The radius is 10dp converted to pixels and is applied to the decoded image, not to
            // the view's outline.
            val cornerRadius = DpConverter.dpToPx(context, 10f)
            transformations(RoundedCornersTransformation(cornerRadius.toFloat()))
        }
        //游戏简介
        holder.setText(IdRes.tv_game_introduction,info?.keywords)
        val tags = info?.tags ?: emptyList()
        // 获取标签容器
        val tagContainer = holder.requireView(IdRes.layout_tag) as LinearLayout
        // Rows are recycled, so without this clear the tags of an earlier game would stay and the
        // new ones would pile up after them.
        tagContainer.removeAllViews() // 清空原有标签

        for (tag in tags) {
            val tagView = BLTextView(context).apply {
                text = tag
                setTextColor(ContextCompat.getColor(context, ColorRes.color_b2b2b2))
                textSize = 10f
                gravity = Gravity.CENTER
                // 设置背景，使用DrawableCreator创建带圆角和颜色的背景
                background = DrawableCreator.Builder()
                    .setCornersRadius(DpConverter.dpToPx(context, 5f).toFloat()) //设置背景圆角
                    .setSolidColor(ContextCompat.getColor(context, ColorRes.color_202125))//背景颜色
                    .build()
            }
            // Chips sit side by side, separated by a 3dp right margin that the last chip also
            // carries.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 设置标签间距
            params.setMargins(0, 0, DpConverter.dpToPx(context, 3f), 0)
            // 设置内边距
            tagView.setPadding(
                DpConverter.dpToPx(context, 8.5f),
                DpConverter.dpToPx(context, 2f),
                DpConverter.dpToPx(context, 8.5f),
                DpConverter.dpToPx(context, 2f)
            )
            tagContainer.addView(tagView, params)
        }
    }
}
