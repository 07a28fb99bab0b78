/*
 * Home-screen data: the user's profile and the play history, each delivered as a Flow, with error
 * messages handed to onError.
 */
package com.braberio.watermelon.core.data.repository.main

import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow

interface HomeRepository {
    fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?>

    /** The games the user played, newest first. */
    fun getGameRecords(onError: (String) -> Unit): Flow<List<GameRecord>>
}
