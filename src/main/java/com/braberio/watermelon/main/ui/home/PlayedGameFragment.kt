/*
 * Shows the user's game records in a grid whose column count comes from ScreenSizeHelper. onResume
 * reloads them. A logged-out user gets an empty list and the empty text. For a logged-in user the
 * records are collected in the view lifecycle scope, and errors are only logged.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.home.GameRecordAdapter
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.main.databinding.FragmentSystemMessageBinding
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * 玩过：用户的游戏记录，点击封面进入详情
 */
class PlayedGameFragment : HomeMessageFragment<FragmentSystemMessageBinding>() {
    companion object {
        fun newInstance(): PlayedGameFragment = PlayedGameFragment()
    }

    // The records come from the same view model as the mine tab.
    private val viewModel: MineFragmentViewModel by viewModels()
    private val recordAdapter = GameRecordAdapter()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The column count is read once per view creation, so it changes only when the view is
        // rebuilt.
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), ScreenSizeHelper.getGridColumns(requireContext()))
        binding.recyclerView.adapter = recordAdapter
    }

    // 每次回到此页都重新加载，刚玩过的游戏会出现在列表里
    override fun onResume() {
        super.onResume()
        // Checked before any request, so records left from an earlier login are cleared and no
        // fetch is made.
        if (!LoginServiceProvider.isLogin()) {
            recordAdapter.submitList(emptyList())
            binding.tvEmpty.isVisible = true
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchGameRecords { AppLogger.debug(it) }.collect { list ->
                recordAdapter.submitList(list)
                binding.tvEmpty.isVisible = list.isEmpty()
            }
        }
    }
}
