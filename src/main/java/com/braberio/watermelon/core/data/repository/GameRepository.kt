/*
 * Declares the game data source. Each method returns a cold Flow of list items and reports
 * failures to the onError callback instead of throwing.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import kotlinx.coroutines.flow.Flow

interface GameRepository {
    fun getGames(onError: (String) -> Unit): Flow<List<GameItem>>
    fun getBanners(onError: (String) -> Unit): Flow<List<BannerBean>>
    fun getHotGames(onError: (String) -> Unit): Flow<List<HotGameBean>>
    /**
     * Fetches one page of hot games, where the page number and the limit on items per page are
     * passed through to the implementation.
     */
    fun getPagedHotGames(page: Int, limit: Int, onError: (String) -> Unit): Flow<List<HotGameBean>>
}
