/*
 * Shows a two-pane game library: game types on the left and the games of the selected type on the
 * right, with paged loading at the end of the right list. initView collects the types from the
 * view model and selects the first one. Selecting a type either restores cached games and the
 * scroll offset from the view model, or clears the list and loads the first page. currentKeyword
 * holds the selected type and is read by selection, paging and scroll saving. Page results that
 * arrive after a type switch are cached under their own type but not shown. The scroll position is
 * saved on pause and before each type switch.
 */
package com.braberio.watermelon.main.ui.home

import app.library.GameLibraryAdapter
import app.library.GameLibraryTabAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.main.databinding.FragmentLibraryBinding
import com.braberio.watermelon.main.viewmodel.GameLibraryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.LoadState
import logging.AppLogger
import com.chad.library.adapter4.QuickAdapterHelper

/**
 * 游戏库
 */
class GameLibraryFragment :
    Hilt_GameLibraryFragment<FragmentLibraryBinding>() {
    companion object {
        fun create(): GameLibraryFragment {
            return GameLibraryFragment()
        }
    }

    private val viewModel: GameLibraryViewModel by viewModels()

    private lateinit var gameTypeAdapter: GameLibraryTabAdapter
    private lateinit var libraryGameAdapter: GameLibraryAdapter
    private lateinit var libraryGameHelper: QuickAdapterHelper
    private var currentKeyword = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupGameTypeList()
        setupLibraryGameList()
        lifecycleScope.launch {
            viewModel.loadGameTypes { errorInfo ->
                AppLogger.debug(errorInfo)
            }.collect { list ->
                gameTypeAdapter.submitList(list)
                // An empty type list selects nothing, so the right list stays empty.
                if (list.isNotEmpty()) {
                    val name = list.first()
                    selectType(name)
                }
            }
        }
    }

    private fun setupGameTypeList() {
        gameTypeAdapter = GameLibraryTabAdapter()
        gameTypeAdapter.setOnItemClickListener { _, _, position ->
            if (gameTypeAdapter.selectItem(position)) {
                // This must run before selectType, because saveScrollPosition stores the offset
                // under currentKeyword, which still names the type being left.
                saveScrollPosition()
                gameTypeAdapter.getItem(position)?.let { name ->
                    selectType(name)
                }
            }
        }
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewLeft.adapter = gameTypeAdapter
    }

    private fun setupLibraryGameList() {
        libraryGameAdapter = GameLibraryAdapter()
        libraryGameAdapter.setOnItemClickListener { _, _, position ->
            libraryGameAdapter.getItem(position)?.let { item ->
                AppLogger.debug("gameDetail 点击的item= $item")
                val gameID = item.gameID
                //去往详情
                GameDetailServiceProvider.toGameDetail(requireContext(), gameID)
            }
        }

        // The trailing adapter wraps the game adapter. onLoad asks the view model for the next
        // page number, while onFailRetry passes the default of -1.
        libraryGameHelper = QuickAdapterHelper.Builder(libraryGameAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    loadMoreSearchGame()
                }

                override fun onLoad() {
                    val page = viewModel.nextPage()
                    loadMoreSearchGame(page)
                }
            }).build()
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(activity)
        // The helper's adapter is attached rather than libraryGameAdapter itself, so that the
        // trailing load-state footer is part of the list.
        binding.recyclerViewRight.adapter = libraryGameHelper.adapter
    }

    /**
     * 加载
     */
    private fun loadMoreSearchGame(retryPageCount: Int = -1) {
        // Snapshots the type when the request starts, so every emission can tell whether the user
        // has since switched types.
        val loadingType = currentKeyword
        lifecycleScope.launch(block = {
            viewModel.loadMoreSearch(retryPageCount, { errorInfo ->
                runBlocking(Dispatchers.Main) {
                    libraryGameHelper.trailingLoadState = LoadState.Error(Throwable(errorInfo))
                }
            }).collectLatest { list ->
                if (list.isNotEmpty()) {
                    if (loadingType == currentKeyword) libraryGameAdapter.addAll(list)
                    // The cache is keyed by the snapshotted type with the view model's current
                    // page and the append flag set, even when the list is no longer shown.
                    viewModel.cacheGames(loadingType, viewModel.currentPage(), list, true)
                }
                // With a page size of 20, a page of 12 items gives NotLoading(true), which marks
                // the end; a full page of 20 leaves more to load.
                if (loadingType == currentKeyword) libraryGameHelper.trailingLoadState = LoadState.NotLoading(list.size < viewModel.pageSize())
            }
        })
    }

    override fun onPause() {
        super.onPause()
        saveScrollPosition()
    }

    private fun selectType(type: String) {
        currentKeyword = type
        val data = viewModel.getGameState(type = type)
        // A missing or empty cached state falls through to a fresh first-page load.
        if (data != null && !data.games().isEmpty()) {
            libraryGameAdapter.submitList(ArrayList(data.games()))
            libraryGameHelper.trailingLoadState = LoadState.NotLoading(!data.hasMore())
            // Reuses the saved offset, so switching back to a type returns to where the user left
            // it.
            restoreScrollPosition(data)
            return
        }

        libraryGameAdapter.submitList(emptyList())
        // Marks loading as complete while the first page is fetched, so the trailing adapter does
        // not request a next page for an empty list.
        libraryGameHelper.trailingLoadState = LoadState.NotLoading.Complete
        lifecycleScope.launch(block = {
            viewModel.loadGamesByType(
                type,
                "",
                { errorInfo ->
                    runBlocking(Dispatchers.Main) {
                        libraryGameHelper.trailingLoadState = LoadState.Error(Throwable(errorInfo))
                    }
                }).collect { list ->
                libraryGameAdapter.submitList(list)
                libraryGameHelper.trailingLoadState = LoadState.NotLoading(list.size < viewModel.pageSize())
                // The first page is cached as page 0 with the append flag off.
                viewModel.cacheGames(type, 0, list, false)
            }
        })
    }

    private fun restoreScrollPosition(state: GameLibraryViewModel.SearchState) {
        val lm = binding.recyclerViewRight.layoutManager as? LinearLayoutManager ?: return
        // Posting defers the scroll until the list submitted above has been laid out.
        binding.recyclerViewRight.post {
            lm.scrollToPositionWithOffset(state.firstIndex(), state.offset())
        }
    }

    private fun saveScrollPosition() {
        // The keyword is empty until the first type is selected, so there is nothing to key the
        // position by.
        if (currentKeyword.isEmpty()) {
            return
        }
        val lm = binding.recyclerViewRight.layoutManager as? LinearLayoutManager ?: return
        // This returns -1 when nothing is visible; firstIndex is then coerced to 0 and top falls
        // back to 0.
        val firstIndex = lm.findFirstVisibleItemPosition()
        val first = lm.findViewByPosition(firstIndex)
        val top = first?.top ?: 0
        viewModel.saveScroll(currentKeyword, firstIndex.coerceAtLeast(0), top)
    }
}
