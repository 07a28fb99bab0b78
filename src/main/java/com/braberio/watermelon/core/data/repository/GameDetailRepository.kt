package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.LastPlay
import kotlinx.coroutines.flow.Flow

/**
 * logoutDevice reports errors as an Int, while every other call here passes a String to onError.
 */
interface GameDetailRepository {

    fun getConfig(onError:(String)->Unit): Flow<ConfigResp>

    /**
     * Ids come back as String, but getGameInfoList and searchGameForType take gameId as Int.
     */
    fun getGameType(onError:(String)->Unit): Flow<List<String>>

    fun getGameInfoList(sys:String,deviceCode: String,gameId: Int,onError:(String)->Unit):Flow<List<GameInfo>>

    fun searchGameForType(sys:String,deviceCode:String,gameId:Int,onError:(String)->Unit):Flow<List<GameInfo>>


    fun getGameSign(deviceCode:String,onError:(String)->Unit): Flow<GameSignBean>

    fun getGameByGameId(gameId:String,onError:(String)->Unit): Flow<GameBean>

    suspend fun reconnectHistoryDevice(onError:(String)->Unit)

    fun getArchives(gameId:String,onError:(String)->Unit): Flow<List<Archive>>

    /**
     * This is a suspend function that also returns a Flow, so callers must be in a coroutine
     * before collecting.
     */
    suspend fun logoutDevice(onError:(Int)->Unit): Flow<LogoutRemoteBean?>

    fun getUserLast(onError:(String)->Unit): Flow<LastPlay>
}
