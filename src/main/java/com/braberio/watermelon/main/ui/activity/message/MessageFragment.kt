/*
 * Shows the host activity's message list, taken from the activity-scoped MessageCenterViewModel,
 * in a vertical list. Tapping a row opens the message-detail route with the tapped MessageItem,
 * and a button opens the feedback route. The binding lives from onCreateView to onDestroyView,
 * while the adapter belongs to the fragment and is attached again to each new view. onResume
 * collects viewModel.messageItems in the view lifecycle scope, so collection stops when the view
 * is destroyed, before the binding is cleared.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.model.message.MessageItem
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.FragmentSystemMessageBinding
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import modifier.viewholder.BaseViewHolder

/**
 * 消息：用户反馈及回复的列表，点击进入消息详情
 */
class MessageFragment : Hilt_MessageFragment() {

    private var binding: FragmentSystemMessageBinding? = null
    /**
     * activityViewModels() returns the instance owned by the host activity, so it is shared with
     * anything else in that activity that asks for it.
     */
    private val viewModel: MessageCenterViewModel by activityViewModels()
    private val adapter = MessageAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSystemMessageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        // getItem returns null for a position outside the list, and then the tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                ARouter.getInstance().build("/main/activity/message_detail")
                    .withParcelable("messageItem", it)
                    .navigation()
            }
        }
        // This is the feedback tab, so new feedback is written from here.
        binding!!.btnFeedback.isVisible = true
        binding!!.btnFeedback.setOnClickListener {
            ARouter.getInstance().build("/main/activity/feedback").navigation()
        }
    }

    // Reloaded on every return, so a message read in the detail page shows its new state.
    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageItems.collect { list ->
                adapter.submitList(list)
                binding!!.tvEmpty.isVisible = list.isEmpty()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private class MessageAdapter : BaseQuickAdapter<MessageItem, BaseViewHolder>() {
        /**
         * One formatter per adapter, used only while binding on the main thread, since
         * SimpleDateFormat is not thread-safe.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            BaseViewHolder(LayoutIds.item_message_item, parent)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: MessageItem?) {
            val data = item ?: return
            holder.requireView<TextView>(IdRes.tv_content).text = data.content
            // createdTime is read as epoch milliseconds and printed as year-month-day hour:minute
            // in the device's default time zone.
            holder.requireView<TextView>(IdRes.tv_time).text = dateFormat.format(Date(data.createdTime))
            // Status 3 or 4 shows 已回复 (replied); any other value, for example 1, shows 处理中
            // (processing).
            holder.requireView<TextView>(IdRes.tv_subtitle).text = when (data.status) {
                3, 4 -> "已回复"
                else -> "处理中"
            }
        }
    }

    companion object {
        fun newInstance(): MessageFragment = MessageFragment()
    }
}
