/*
 * Fetches home-screen game lists and banners from ApiRepository and exposes each result as a cold
 * Flow that runs on ioDispatcher. Every method follows the same path: one API call, then a check
 * of the server's own code field, then either a single emitted list or an onError callback.
 * Nothing is cached, so each collection of a returned flow triggers a new request. Because flowOn
 * moves the whole flow block onto ioDispatcher, onError also runs there, and callers that touch UI
 * state from it must switch threads themselves.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps no state of its own beyond the injected client and dispatcher.
 */
class HomeRepositoryImpl(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : GameRepository {

    /**
     * page and pageSize go to getMoreGames unchanged, with no range check.
     */
    override fun getPagedHotGames(page: Int, pageSize: Int, onError: (String) -> Unit): Flow<List<HotGameBean>> =
        flow {
            when (val response = client.getMoreGames(page, pageSize)) {
                is ApiResponse.Success -> {
                    // A successful transport alone is not enough: the response body's code must be
                    // exactly 200. Any other code reports its message and ends the flow with no
                    // emission.
                    if (response.data.code == 200) {
                        // A null data payload emits an empty list, so collectors cannot tell an
                        // empty page from a missing one.
                        emit(response.data.data?.list ?: emptyList())
                    } else {
                        onError(response.data.message)
                    }
                }
                is ApiResponse.Failure -> {
                    // Failure covers both error responses and exceptions, and message() turns
                    // either into text.
                    onError(response.message())
                }
            }
        }.flowOn(ioDispatcher)

    override fun getHotGames(onError: (String) -> Unit): Flow<List<HotGameBean>> =
        flow {
            when (val response = client.getHotGames()) {
                is ApiResponse.Success -> {
                    if (response.data.code == 200) {
                        emit(response.data.data?.list ?: emptyList())
                    } else {
                        onError(response.data.message)
                    }
                }
                is ApiResponse.Failure -> {
                    onError(response.message())
                }
            }
        }.flowOn(ioDispatcher)

    override fun getBanners(onError: (String) -> Unit): Flow<List<BannerBean>> =
        flow {
            when (val response = client.getBanners()) {
                is ApiResponse.Success -> {
                    if (response.data.code == 200) {
                        emit(response.data.data?.list ?: emptyList())
                    } else {
                        onError(response.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    onError(response.message())
                }
            }
        }.flowOn(ioDispatcher)

    override fun getGames(onError: (String) -> Unit): Flow<List<GameItem>> =
        flow {
            // The list comes from getNewGames, not from a call named after getGames.
            when (val response = client.getNewGames()) {
                is ApiResponse.Success -> {
                    if (response.data.code == 200) {
                        emit(response.data.data?.list ?: emptyList())
                    } else {
                        onError(response.data.message)
                    }
                }

                is ApiResponse.Failure -> {
                    onError(response.message())
                }
            }
        }.flowOn(ioDispatcher)
}
