/*
 * Lists the server's activities and sends a tap either to CheckInActivity or to the video-share
 * route. The fragment-scoped ActivityTabViewModel hands out a flow from the repository. onResume
 * collects it in the view lifecycle scope, submits each list to the adapter and toggles the empty
 * text, and error strings are shown as toasts. open() picks the destination from the tapped item's
 * text alone.
 */
package com.braberio.watermelon.main.ui.activity_tab

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.main.IdRes
import com.braberio.watermelon.main.LayoutIds
import com.braberio.watermelon.main.databinding.FragmentSystemMessageBinding
import com.braberio.watermelon.main.ui.checkin.CheckInActivity
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.launch
import modifier.viewholder.BaseViewHolder
import toast.ToastUtil

/**
 * 活动页：服务端的活动列表，签到活动进入签到页，其余进入视频分享页
 */
class ActivityTabFragment : Hilt_ActivityTabFragment<FragmentSystemMessageBinding>() {

    private val viewModel: ActivityTabViewModel by viewModels()
    private val adapter = ActivityCardAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { open(it) }
        }
    }

    // The pager resumes only the page on screen, so the list loads when the tab is opened
    // (which needs login) and again on each return to it.
    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.activities { ToastUtil.show(it) }.collect { list ->
                adapter.submitList(list)
                binding.tvEmpty.isVisible = list.isEmpty()
            }
        }
    }

    // The list carries no kind field: a check-in activity is told by its name or by its rules,
    // which carry the daily rewards ({"rewards":[...]}) that CheckInActivity reads.
    private fun open(item: ActivityItem) {
        // A null name or null rules compares as false, so an item with neither goes to video
        // share. Example: the name 每日签到 passes the first test, rules {"rewards":[5,10]} pass the
        // second, and the name 周末活动 with rules "share" passes neither.
        if (item.name?.contains("签到") == true || item.rules?.contains("\"rewards\"") == true) {
            CheckInActivity.start(requireContext(), item)
        } else {
            // The video-share page receives the id, name, description and rules as extras; null
            // strings are passed as they are.
            ARouter.getInstance().build("/main/activity/video_share")
                .withInt("activityId", item.id)
                .withString("activityName", item.name)
                .withString("activityDesc", item.description)
                .withString("activityRules", item.rules)
                .navigation()
        }
    }

    private class ActivityCardAdapter : BaseQuickAdapter<ActivityItem, BaseViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            BaseViewHolder(LayoutIds.item_activity_card, parent)

        /**
         * A null item sets both texts to null, which a TextView shows as empty.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ActivityItem?) {
            holder.requireView<TextView>(IdRes.tv_title).text = item?.name
            holder.requireView<TextView>(IdRes.tv_content).text = item?.description
        }
    }
}
