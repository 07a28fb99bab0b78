package com.braberio.watermelon.core.data.repository.control

import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow

interface RemoteRepository {
    fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?>

    /**
     * The user's custom layout of [type] ("keyboard" or "xbox") for the game; "" when there is none.
     */
    fun getCustomConfig(gameId: String, type: String): Flow<String>
}
