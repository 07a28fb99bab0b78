/*
 * Runs the cloud-game session calls. newPlayState fetches the machine list on the IO dispatcher
 * and stores a fresh PlayState through the PlayStateStore. requestUseDetail and leaveRoom send
 * straight to the room server connection.
 */
package com.braberio.watermelon.core.data.repository.control

import api.service.ApiRepository
import app.model.DispatchAddresses
import app.model.PlayState
import app.room.ServerRoomManage
import app.settings.TokenStore
import app.settings.UserStore
import app.state.PlayStateStore
import app.util.toJsonRequestBody
import com.skydoves.sandwich.getOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import protocol.MessageBuilder

class ControlRepositoryImpl(
    private val configDao: PlayStateStore,
    private val serverRoomManage: ServerRoomManage,
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : KaoPuYunRepository {

    /**
     * Returns false when the machine-list call fails, its data is null or the list is empty.
     * Otherwise the first data centre is used, and true follows the save.
     */
    override suspend fun newPlayState(gameId: Int): Boolean = withContext(ioDispatcher) {
        val body = JSONObject().also {
            it.put("dev_type", "android")
            it.put("type", 1)
            it.put("platform", "android")
        }.toJsonRequestBody("application/json".toMediaTypeOrNull())
        val centre = client.getMachineList(body).getOrNull()?.data?.firstOrNull() ?: return@withContext false
        configDao.savePlayState(PlayState().apply {
            sampleCount = 1 // 云游戏
            // The game id is stored in errorCode, so readers of the saved state must take it from
            // that field.
            errorCode = gameId
            dispatchAddresses = DispatchAddresses(centre.name, centre.dispatchAddress, centre.dispatchAddressBackUp)
        })
        true
    }

    override fun requestUseDetail() {
        // A missing user or token is sent as an empty string; the message is still sent.
        val userId = UserStore.getUserInfo()?.userId ?: ""
        serverRoomManage.sendMessage(MessageBuilder.useCoin(token = TokenStore.tokenInfo ?: "", userId = userId))
    }

    override fun leaveRoom() = serverRoomManage.disconnectWithReason("logout")
}
