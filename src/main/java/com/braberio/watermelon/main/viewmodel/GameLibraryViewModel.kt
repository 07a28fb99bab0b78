/*
 * Tracks paging for the game library. loadGamesByType starts a type-and-keyword search at page 1.
 * nextPage advances the shared page counter, and loadMoreSearch fetches that page with the
 * remembered type and keyword. Screens pass each result to cacheGames and the list position to
 * saveScroll, both keyed by type. getGameState restores a type's page and clears the keyword when
 * the user switches back. The repository flows are returned uncollected.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.model.game.GameInfo
import kotlinx.coroutines.flow.Flow

/**
 * 游戏库：按标签分页加载，每个标签各自缓存已加载的游戏、页码和滚动位置
 */
class GameLibraryViewModel(
    private val gameRepository: GameDetailRepository
) : ViewModel() {

    /**
     * Per-type cache. Its fields are internal, so only this module writes them, and screens read
     * them through the getters.
     */
    class SearchState {
        internal val games = ArrayList<GameInfo>()
        internal var page = FIRST_PAGE
        internal var hasMore = true
        internal var firstIndex = 0
        internal var offset = 0

        /**
         * Returns the live list rather than a copy, so it changes with later cacheGames calls.
         */
        fun games(): List<GameInfo> = games
        fun hasMore() = hasMore
        fun firstIndex() = firstIndex
        fun offset() = offset
    }

    /**
     * Keyed by type string; entries are never removed.
     */
    private val states = HashMap<String, SearchState>()
    private var type = ""
    private var keyword = ""
    private var page = FIRST_PAGE

    fun pageSize() = PAGE_SIZE

    fun currentPage() = page

    /**
     * Advances the counter before the load: from page 1 this returns 2, which the caller then
     * passes to loadMoreSearch.
     */
    fun nextPage(): Int {
        page++
        return page
    }

    fun loadGameTypes(onError: (String) -> Unit): Flow<List<String>> =
        gameRepository.getGameType(onError)

    fun loadGamesByType(type: String, keyword: String, onError: (String) -> Unit): Flow<List<GameInfo>> {
        this.type = type
        this.keyword = keyword
        page = FIRST_PAGE
        return gameRepository.searchGameForType(type, keyword, page, onError)
    }

    /**
     * A negative page reloads the current page, as a retry after a failed load.
     */
    fun loadMoreSearch(page: Int, onError: (String) -> Unit): Flow<List<GameInfo>> {
        // loadMoreSearch(3) fetches page 3 and keeps it as current, while loadMoreSearch(-1)
        // fetches the current page again.
        if (page >= 0) this.page = page
        return gameRepository.searchGameForType(type, keyword, this.page, onError)
    }

    fun cacheGames(type: String, page: Int, list: List<GameInfo>, append: Boolean) {
        val state = states.getOrPut(type) { SearchState() }
        if (!append) state.games.clear()
        state.games.addAll(list)
        // A page below 1, such as 0, is stored as 1.
        state.page = maxOf(page, FIRST_PAGE)
        // A short page marks the end: 20 items leaves hasMore true, and 19 sets it false.
        state.hasMore = list.size >= PAGE_SIZE
    }

    fun getGameState(type: String): SearchState? {
        val state = states[type]
        this.type = type
        // Restoring a type drops any keyword, so later loads for that type search without one.
        keyword = ""
        page = state?.page ?: FIRST_PAGE
        return state
    }

    fun saveScroll(type: String, index: Int, top: Int) {
        val state = states.getOrPut(type) { SearchState() }
        state.firstIndex = index
        state.offset = top
    }

    companion object {
        private const val FIRST_PAGE = 1
        private const val PAGE_SIZE = 20
    }
}
