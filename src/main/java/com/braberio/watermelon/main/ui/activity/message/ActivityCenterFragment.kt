/*
 * Shows the announcement list from the activity-scoped MessageCenterViewModel in a RecyclerView,
 * with read state kept as a set of string IDs in MMKV under "read_announcement_ids". onViewCreated
 * reads the stored IDs into a new adapter and then starts collecting announcements for as long as
 * the view lives. When an item is tapped, the adapter calls back with its ID, which is added to
 * the stored set and then handed back to the adapter to redraw the red dots.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberio.watermelon.core.model.config.Announcement
import com.braberio.watermelon.main.databinding.FragmentSystemMessageBinding
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Module: main
 * Page: message
 * Context:
 * - 活动中心：展示公告列表
 */
class ActivityCenterFragment : Hilt_ActivityCenterFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below only hold
     * while the view exists.
     */
    private var binding: FragmentSystemMessageBinding? = null
    private val viewModel: MessageCenterViewModel by activityViewModels()
    private lateinit var adapter: AnnouncementAdapter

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

        // 初始化已读ID集合
        val readIds = loadReadIds()
        adapter = AnnouncementAdapter(readIds) { id -> saveReadId(id) }
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun loadData() {
        // The scope belongs to the view's lifecycle, so the collection ends with the view rather
        // than with the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.announcements.collect { list: List<Announcement> ->
                adapter.submitList(list)
                // An empty list shows the empty-state text, and any non-empty list hides it.
                binding!!.tvEmpty.isVisible = list.isEmpty()
            }
        }
    }

    private fun loadReadIds(): Set<String> {
        val set = MMKV.defaultMMKV().decodeStringSet("read_announcement_ids", emptySet())
        // Falls back to an empty set when MMKV returns null, so callers never get null.
        return set ?: emptySet()
    }

    private fun saveReadId(id: Int) {
        // Re-reads storage and adds to it, so repeat taps are no-ops. For example, stored {"3"}
        // plus a tap on id 5 saves {"3","5"}.
        val set = loadReadIds().toMutableSet()
        set.add(id.toString())
        MMKV.defaultMMKV().encode("read_announcement_ids", set)
        adapter.updateReadIds(set)
    }

    companion object {
        fun newInstance(): ActivityCenterFragment = ActivityCenterFragment()
    }
}
