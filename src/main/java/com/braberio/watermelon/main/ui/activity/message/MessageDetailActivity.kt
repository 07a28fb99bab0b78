/*
 * Shows one message passed in through the router: its text, formatted time, status label, a
 * three-column grid of image URLs and a list of replies. initView injects the routed MessageItem,
 * then fills the header fields and hands the image string and reply list to showImages and
 * showReplies. Each of those builds its own inline adapter and sets it on its RecyclerView. A
 * reply's copy button calls copyCode, which puts that reply's exchange code on the clipboard and
 * shows a toast.
 */
package com.braberio.watermelon.main.ui.activity.message

import com.alibaba.android.arouter.launcher.ARouter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.model.message.MessageItem
import com.braberio.watermelon.core.model.message.ReplyItem
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.ActivityMessageDetailBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import com.chad.library.adapter4.BaseQuickAdapter
import modifier.viewholder.BaseViewHolder
import toast.ToastUtil

/**
 * 消息详情页
 *
 * 展示消息的完整内容：文字、图片、回复。
 */
@AndroidEntryPoint
@Route(path = "/main/activity/message_detail")
class MessageDetailActivity : Hilt_MessageDetailActivity<ActivityMessageDetailBinding>() {

    /**
     * Filled by ARouter.inject in initView from the routed extras; stays null if the caller passed
     * no item.
     */
    @Autowired
    @JvmField
    var messageItem: MessageItem? = null

    private val viewModel: MessageCenterViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before messageItem is read below, or the field is still null and the screen
        // returns early.
        ARouter.getInstance().inject(this)

        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener { finish() }

        // With no item, only the toolbar and back button are set up and every content view keeps
        // its layout defaults.
        val item = messageItem ?: return

        // 按消息 id 请求并收集结果
        lifecycleScope.launch {
            // The empty collector discards every emitted value, so the flow is collected only for
            // its side effects. The coroutine runs in lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            viewModel.isRead(item.id).collect { }
        }

        // 展示消息内容
        binding.tvContent.text = item.content
        binding.tvTime.text = TimeUtils.millis2String(
            item.createdTime,
            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        )
        // Only statuses 3 and 4 count as replied; for example, status 2 or any unknown value shows
        // the in-progress label.
        binding.tvStatus.text = when (item.status) {
            3, 4 -> "已回复"
            else -> "处理中"
        }

        // 图片（逗号分隔的多张图）
        showImages(item.image)

        // 回复
        showReplies(item.replies)
    }

    private fun showImages(imageStr: String) {
        // Splits on commas and drops blank pieces. For example, "a.jpg,,b.jpg" yields two URLs,
        // and an empty string yields none.
        val urls = imageStr.split(",").filter { it.isNotBlank() }
        // With no URLs the grid's visibility is left as the layout sets it.
        if (urls.isEmpty()) return

        binding.rvImages.visibility = View.VISIBLE
        binding.rvImages.layoutManager = GridLayoutManager(this, 3)

        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>() {
            override fun onCreateViewHolder(context: android.content.Context, parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
                val img = ImageView(context).apply {
                    // Each cell fills its column width and takes its height from dp2px(100f), so
                    // rows are a fixed height and CENTER_CROP trims images to fit.
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        this@MessageDetailActivity.dp2px(100f)
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setPadding(4, 4, 4, 4)
                }
                return BaseViewHolder(img)
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
                val view = holder.itemView
                // onCreateViewHolder always creates an ImageView, so this check only guards the
                // cast.
                if (view is ImageView) {
                    view.load(item)
                }
            }
        }
        binding.rvImages.adapter = adapter
        adapter.submitList(urls)
    }

    private fun showReplies(replies: List<ReplyItem>) {
        if (replies.isNotEmpty()) {
            binding.tvReplyTitle.visibility = View.VISIBLE
            binding.rvReplies.visibility = View.VISIBLE
            binding.tvNoReply.visibility = View.GONE
            binding.rvReplies.layoutManager = LinearLayoutManager(this)

            val adapter = object : BaseQuickAdapter<ReplyItem, BaseViewHolder>() {
                override fun onCreateViewHolder(context: android.content.Context, parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
                    return BaseViewHolder(LayoutIds.item_reply, parent)
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ReplyItem?) {
                    // A null entry leaves the recycled row with whatever it last showed.
                    val r = item ?: return
                    holder.setText(IdRes.tv_reply_content, r.content)
                    holder.setText(IdRes.tv_reply_time, TimeUtils.millis2String(
                        r.createdTime,
                        TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                    ))
                    // 展示兑换码
                    if (r.exchangeCode.isNotBlank()) {
                        // Visibility is set in both branches because holders are recycled. Without
                        // the else branch, a row reused from a reply that had a code would still
                        // show that old block.
                        holder.setVisible(IdRes.layout_exchange_code, true)
                        holder.setText(IdRes.tv_exchange_code, "兑换码：${r.exchangeCode}")
                        // The listener is set again on every bind, so it always copies the code of
                        // the reply currently bound to the row.
                        holder.requireView<View>(IdRes.tv_copy).setOnClickListener {
                            copyCode(r.exchangeCode)
                        }
                    } else {
                        holder.setVisible(IdRes.layout_exchange_code, false)
                    }
                }
            }
            binding.rvReplies.adapter = adapter
            adapter.submitList(replies)
        } else {
            // For an empty list only the no-reply text is changed; the title and list keep their
            // layout visibility.
            binding.tvNoReply.visibility = View.VISIBLE
        }
    }

    private fun copyCode(code: String) {
        // Copies the code as plain text with a label, replacing the current primary clip, then
        // confirms with a toast.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("兑换码", code))
        ToastUtil.show("兑换码已复制")
    }
}
