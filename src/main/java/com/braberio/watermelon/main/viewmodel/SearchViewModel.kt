/*
 * Runs paged game searches through the repository and keeps the query state between calls. search
 * stores the language and keyword, resets the page to 1 and returns the repository's flow.
 * loadMore then asks for the following page with the same language and keyword. Both return the
 * flow unchanged apart from loadMore's page bookkeeping.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.model.game.GameInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class SearchViewModel(
    private val gameRepository: GameDetailRepository
) : ViewModel() {

    var currentKeyword = ""
        private set
    private var language = ""
    private var page = 1

    fun updateKeyword(keyword: String) {
        currentKeyword = keyword
    }

    fun search(language: String = "", keyword: String = currentKeyword, onError: (String) -> Unit = {}): Flow<List<GameInfo>> {
        this.language = language
        currentKeyword = keyword
        // Resetting here means the next loadMore asks for page 2, whatever page the previous
        // search had reached.
        page = 1
        return gameRepository.searchGameForType(language, keyword, page, onError)
    }

    // 下一页加载成功后才记下页码，失败时重试的仍是同一页
    fun loadMore(onError: (String) -> Unit = {}): Flow<List<GameInfo>> {
        val next = page + 1
        return gameRepository.searchGameForType(language, currentKeyword, next, onError)
            .onEach { page = next }
    }
}
