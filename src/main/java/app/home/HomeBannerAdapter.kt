/*
 * Feeds banner entries into a paging banner view and reacts to taps on them. The banner library
 * builds each page through getLayoutId and createViewHolder, then calls bindData with that page's
 * BannerBean. bindData loads the image and title and installs a click listener that hands the bean
 * to handleBannerClick, which opens either a game detail page (after a login check) or an external
 * link.
 */
package app.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.zhpan.bannerview.BaseViewHolder
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.ItemHome8ChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import res.DrawableRes
import toast.ToastUtil

class HomeBannerAdapter : BaseBannerAdapter<BannerBean>() {

    /**
     * 处理轮播图点击事件
     * 根据不同的跳转类型执行相应的操作
     */
    private fun handleBannerClick(
        item: BannerBean,
        holder: BannerViewHolder
    ) {
        // 如果jumpType是game则跳转到游戏详情页
        // 需要进行登陆是否判断
        if (item.jumpType == "game" && !item.gameID.isNullOrEmpty()) {
            // A game tap opens the detail page only when already logged in; otherwise it starts
            // login, and this tap does not open the detail page afterwards.
            if (!LoginServiceProvider.isLogin()) {
                // 未登录 请求登录
                LoginServiceProvider.login(holder.binding.root.context)
            } else {
                GameDetailServiceProvider.toGameDetail(holder.binding.root.context, item.gameID)
            }

        }
        //jumpType为url则执行网页链接跳转
        else if (item.jumpType == "url" && !item.jumpUrl.isNullOrEmpty()) {
            // Reached only for jumpType "url" with a non-empty jumpUrl; any other jumpType or a
            // missing target makes the tap do nothing.
            openUrl(item.jumpUrl)
        }
    }

    /**
     * 打开外部链接
     * 打开失败时提示
     */
    private fun openUrl(url: String) {
        try {
            // ACTION_VIEW lets the system choose a handler for the URI; NEW_TASK permits starting
            // it from a non-Activity context.
            Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run { ActivityUtils.startActivity(this) }
        } catch (e: Exception) {
            // Any exception from building or starting the intent, such as no app accepting the
            // URI, ends here in a toast rather than a crash.
            ToastUtil.showToast("QQ未安装,无法加群")
        }
    }

    /**
     * 获取布局资源ID
     * 返回轮播项的布局资源
     *
     * @param viewType 可选的视图类型参数
     * @return 布局资源ID
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.item_home_8_child
    }

    /**
     * 创建ViewHolder
     * 将视图绑定到自定义的BannerViewHolder
     *
     * @param itemView 由外部传入的视图对象
     * @param viewType 视图类型
     * @return ViewHolder对象，用于持有视图控件
     */
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<BannerBean> {
        // 使用ViewBinding绑定视图
        val binding = ItemHome8ChildBinding.bind(itemView)
        // bindData casts holders back to BannerViewHolder, which holds only because every holder
        // is created here.
        return BannerViewHolder(binding)
    }

    /**
     * 绑定数据到视图
     * 配置图片、点击事件和标题
     *
     * @param holder ViewHolder实例
     * @param bean 轮播项数据模型
     * @param position 当前项位置
     * @param pageSize 总项数
     */
    override fun bindData(
        holder: BaseViewHolder<BannerBean>,
        bean: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // 强制转换为自定义ViewHolder
        val viewHolder = holder as BannerViewHolder
        // A null bean leaves the view untouched, so a reused page keeps its earlier image, title
        // and click listener.
        bean?.let { bean ->
            // 加载轮播图图片
            viewHolder.imageView
                .load(bean.promoImage) {
                    // Hardware bitmaps are off for this request; the placeholder shows while
                    // loading, on failure and when promoImage is null.
                    allowHardware(false)
                    placeholder(DrawableRes.ic_image_placeholder)
                    error(DrawableRes.ic_image_placeholder)
                    fallback(DrawableRes.ic_image_placeholder)
                }
            // 设置整体点击事件监听器
            viewHolder.binding.root.setOnClickListener {
                // 处理点击事件
                handleBannerClick(bean, holder)
            }
            // 设置标题文本
            viewHolder.nameText.text = bean.bannerName
        }
    }

    /**
     * 自定义BannerViewHolder
     * 用于绑定视图控件
     */
    class BannerViewHolder(
        val binding: ItemHome8ChildBinding
    ) : BaseViewHolder<BannerBean>(binding.root) {
        // 轮播图图片视图
        val imageView: ImageView = binding.imageView
        // 游戏名称文本视图
        val nameText: TextView = binding.tvGameName
        // 游戏描述文本视图
        private val descriptionText: TextView = binding.tvGameDescription
    }
}
