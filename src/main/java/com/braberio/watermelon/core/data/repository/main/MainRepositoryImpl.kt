/*
 * Implements HomeRepository with ApiRepository calls that run on the IO dispatcher. Each flow
 * emits at most once, and only on code 200. Otherwise it hands the server's message, or the
 * failure's message, to onError.
 */
package com.braberio.watermelon.core.data.repository.main

import api.service.ApiRepository
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import app.settings.TokenStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepositoryImpl(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HomeRepository {

    override fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?> = flow {
        client.getUserInfo(token).suspendOnSuccess {
            if (data.code == 200) emit(data.data) else onError(data.message)
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun getGameRecords(onError: (String) -> Unit): Flow<List<GameRecord>> = flow {
        // The token is read when the flow is collected. Without a token the call is still made,
        // with an empty string.
        client.getGameHistory(TokenStore.tokenInfo ?: "").suspendOnSuccess {
            // A 200 answer without data emits an empty list, so callers see no history rather than
            // an error.
            if (data.code == 200) emit(data.data?.list ?: emptyList()) else onError(data.message)
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)
}
