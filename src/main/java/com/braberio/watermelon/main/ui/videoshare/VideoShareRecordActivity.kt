/*
 * Lists the share videos the user has submitted and is reached by its ARouter path. initView
 * attaches a vertical RecyclerView with RecordAdapter. loadData collects
 * VideoShareRecordViewModel.records, submits each emitted list and shows the empty label when the
 * list has no entries; errors are toasted. RecordAdapter binds each record's video link and
 * creation time.
 */
package com.braberio.watermelon.main.ui.videoshare

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.model.activity.ShareVideoRecord
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.FragmentSystemMessageBinding
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import modifier.viewholder.BaseViewHolder
import toast.ToastUtil

/**
 * 我提交过的分享视频
 */
@Route(path = "/main/activity/video_share_record")
class VideoShareRecordActivity : Hilt_VideoShareRecordActivity<FragmentSystemMessageBinding>() {

    private val viewModel by viewModels<VideoShareRecordViewModel>()
    private val adapter = RecordAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        lifecycleScope.launch {
            viewModel.records { ToastUtil.show(it) }.collect { list ->
                adapter.submitList(list)
                // Re-evaluated on every emission, so the label hides again once a later list has
                // items.
                binding.tvEmpty.isVisible = list.isEmpty()
            }
        }
    }

    private class RecordAdapter : BaseQuickAdapter<ShareVideoRecord, BaseViewHolder>() {
        /**
         * The pattern gives year-month-day followed by hour and minute in 24-hour time.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            BaseViewHolder(LayoutIds.item_video_share_record, parent)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ShareVideoRecord?) {
            // A null item binds nothing, leaving whatever text the recycled holder last showed.
            val data = item ?: return
            holder.requireView<TextView>(IdRes.tv_content).text = data.videoURL
            // Date takes milliseconds since the epoch, so createdTime is formatted as a
            // millisecond value.
            holder.requireView<TextView>(IdRes.tv_time).text = dateFormat.format(Date(data.createdTime))
        }
    }
}
