/*
 * Wraps ApiRepository calls for game tags, game details, save archives, launch signatures, config,
 * paged game lists and the last-played game, each as a cold Flow. Each of these flows emits at
 * most one value: the payload when the response is a Success whose body code is 200, and otherwise
 * it reports a message through onError and completes without emitting. logoutDevice chains three
 * requests: the reconnect state for the stored user, the machine list for that room, then a logout
 * request sent to a host taken from the first room's wsAddress. Methods that read
 * TokenStore.tokenInfo with !! throw when collected before a token is stored.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import app.room.ServerRoomManage
import app.settings.TokenStore
import app.settings.UserStore
import app.state.PlayStateStore
import app.util.toJsonRequestBody
import com.braberio.watermelon.core.model.BaseResultV2
import com.braberio.watermelon.core.model.config.MachineDataBean
import com.braberio.watermelon.core.model.dispatch.CloudGameReconnectState
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * ioDispatcher is applied through flowOn to every Flow-returning method here except logoutDevice,
 * whose body runs in the collector's context.
 */
class GameDetailRepositoryImpl(
    private val client: ApiRepository,
    private val configDao: PlayStateStore,
    private val serverRoomManage: ServerRoomManage,
    private val ioDispatcher: CoroutineDispatcher,
) : GameDetailRepository {


    /**
     * A Failure reports the fixed text "no content~" rather than the library's message, and a null
     * tags field on a successful body emits an empty list instead of an error.
     */
    override fun getGameType(onError: (String) -> Unit): Flow<List<String>> = flow {
        val response = client.getGameTags()
        when(response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if(result.code == 200 && result.data != null){//请求成功
                    val data = result.data
                    emit(data?.tags ?: emptyList())
                }else{
                    onError.invoke(result.message)
                }
            }
            is ApiResponse.Failure -> {//请求失败
                onError.invoke("no content~")
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Emits the GameBean only when the code is 200 and data is non-null; a Failure forwards
     * sandwich's message() text to onError.
     */
    override fun getGameByGameId(gameId: String, onError: (String) -> Unit): Flow<GameBean> = flow {
        val response = client.getGameInfo(gameId)
        when(response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if(result.code == 200 && result.data != null){//请求成功
                    emit(result.data!!)
                }else{
                    onError.invoke(result.message)
                }
            }
            is ApiResponse.Failure -> {//请求失败
                val errorMessage = response.message()
                onError.invoke(errorMessage)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Both the outer result and its nested data carry a code: an outer non-200 goes to onError,
     * but an inner non-200 emits an empty list, so the collector sees the same value as a game
     * with no saves.
     */
    override fun getArchives(gameId: String, onError: (String) -> Unit): Flow<List<Archive>> =
        flow {
            val jsonObject = JSONObject()
            jsonObject.put("gameID", gameId)

            val body =
                jsonObject.toJsonRequestBody("application/json".toMediaTypeOrNull())

            // Throws NullPointerException inside the flow if no token is stored.
            var response = client.getArchive(TokenStore.tokenInfo!!, body)

            when (response) {
                is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                    val result = response.data
                    if (result.code == 200 && result.data != null) {//请求成功
                        val data = result.data!!
                        if (data.code == 200) {
                            emit(result.data!!.list ?: ArrayList())
                        } else {
                            emit(ArrayList())
                        }
                    } else {
                        onError.invoke(result.message)
                    }
                }

                is ApiResponse.Failure -> {//请求失败
                    val errorMessage = response.message()
                    onError.invoke(errorMessage)
                }
            }
        }.flowOn(ioDispatcher)

    /**
     * Posts gameID together with a fixed clientType and the stored token; the returned
     * GameSignBean is emitted unchanged.
     */
    override fun getGameSign(gameId: String, onError: (String) -> Unit): Flow<GameSignBean> = flow {
        val jsonObject = JSONObject()
        jsonObject.put("gameID", gameId)
        jsonObject.put("clientType", "2")

        val body =
            jsonObject.toJsonRequestBody("application/json".toMediaTypeOrNull())

        var response = client.signGame(TokenStore.tokenInfo!!, body)
        when(response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if(result.code == 200 && result.data != null){//请求成功
                    emit(result.data!!)
                }else{
                    onError.invoke(result.message)
                }
            }
            is ApiResponse.Failure -> {//请求失败
                val errorMessage = response.message()
                onError.invoke(errorMessage)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Delegates to searchGameForType, so both methods share the same request, page size and error
     * handling.
     */
    override fun getGameInfoList(type: String, keyword: String, pageCount: Int, onError: (String) -> Unit): Flow<List<GameInfo>>  = searchGameForType(type,keyword,pageCount,onError)

    /**
     * 获取配置
     */
    override fun getConfig(onError: (String) -> Unit): Flow<ConfigResp> = flow {
        val response = client.getConfig()
        when (response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if (result.code == 200 && result.data != null) {//请求成功
                    emit(result.data!!)
                } else {
                    onError.invoke(result.message)
                }
            }

            is ApiResponse.Failure -> {//请求失败
                val errorMessage = response.message()
                onError.invoke(errorMessage)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Unlike the other methods, a 200 code with null data is not an error here; it emits an empty
     * list.
     */
    override fun searchGameForType(
        type: String,
        keyword: String,
        pageCount: Int,
        onError: (String) -> Unit
    ): Flow<List<GameInfo>> = flow {
        // The second argument is fixed at 20, so every page requested through this method uses the
        // same size.
        val response = client.getGameList(pageCount,20,type,keyword)
        when(response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if(result.code == 200){//请求成功
                    val data = result.data
                    val url = data?.list ?: emptyList()
                    emit(url)
                }else{
                    onError.invoke(result.message)
                }
            }

            is ApiResponse.Failure -> {//请求失败
                onError.invoke("no content~")
            }
        }
    }.flowOn(ioDispatcher)



    /**
     * Error codes passed to onError: -2 when no reconnect data or no usable wsAddress is found, -1
     * when the logout request itself fails.
     */
    override suspend fun logoutDevice(onError: (Int) -> Unit): Flow<LogoutRemoteBean?> = flow {
        val v = requestCloudReconnect().getOrNull()
        val v1 = v?.data
        if (v1 == null){
            onError(-2)
            return@flow
        }
        // A failed or empty machine list makes list null, which ends in the -2 branch below.
        val machineList = getMachineList(roomId = v1.roomId)
        val list = machineList.firstOrNull()?.roomList
        // Keeps only the text before the first colon, so "host:9000" becomes "host"; an address
        // without a colon is kept whole.
        val wsAddress = list?.firstOrNull()?.wsAddress?.split(":")?.first()
        if (wsAddress == null) {
            onError(-2)
            return@flow
        }

        val userId = v1.userId
        // Maps the domain name "LogoutRemote" to this host on port 11111; the mapping has to be
        // registered before the logoutRemote call below so that the request is sent to this
        // machine.
        RetrofitUrlManager.getInstance().putDomain("LogoutRemote",
            "http://$wsAddress:11111")
        val data = JSONObject().also {
            it.put("hostname", userId)
            it.put("token", TokenStore.tokenInfo)
            it.put("is_cloud_game", true)
        }
        val body =
            data.toJsonRequestBody("application/json".toMediaTypeOrNull())

        var response = client.logoutRemote(body)
        when (response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                // The body is emitted without checking any result code, and it may be null.
                emit(response.data)
            }

            is ApiResponse.Failure -> {//请求失败
                onError.invoke(-1)
            }
        }
    }


    override suspend fun reconnectHistoryDevice(onError:(String) -> Unit) = withContext(Dispatchers.IO) {
        // 空实现
    }

    /**
     *  跟连接的机器列表一样
     */
    private suspend fun getMachineList(roomId: Int): List<MachineDataBean> {
        val data = JSONObject().also {
            it.put("dev_type", "android")
            it.put("type", 1)
            it.put("platform", "android")
            if (roomId != 0) {
                it.put("roomId", roomId)
            }
        }
        val body =
            data.toJsonRequestBody("application/json".toMediaTypeOrNull())

        return client.getMachineList(body).getOrNull()?.data ?: emptyList()
    }

    private suspend fun requestCloudReconnect(): ApiResponse<BaseResultV2<CloudGameReconnectState>> {
        val getUserInfo = UserStore.getUserInfo()
        // Falls back to an empty user_id when no user info is stored, so the request is still
        // sent.
        val userId = (getUserInfo?.userId ?: "")
        val data = JSONObject().also {
            it.put("user_id", userId)
        }.toString()
        // The body is built from the JSON string with toRequestBody rather than the
        // toJsonRequestBody helper used elsewhere; both send it with the application/json media
        // type.
        val body = data.toRequestBody("application/json".toMediaTypeOrNull())
        return client.getCloudGameReconnectState(body)
    }


    /**
     * Requires a stored token; the LastPlay is emitted only when the code is 200 and data is
     * non-null.
     */
    override fun getUserLast(onError: (String) -> Unit): Flow<LastPlay> = flow {
        val response = client.getLastPlay(TokenStore.tokenInfo!!)
        when (response) {
            is ApiResponse.Success -> {//请求成功或者http状态码是2xx
                val result = response.data
                if (result.code == 200 && result.data != null) {//请求成功
                    emit(result.data!!)
                }else{
                    onError.invoke(result.message)
                }
            }
            is ApiResponse.Failure -> {//请求失败
                val errorMessage = response.message()
                onError.invoke(errorMessage)
            }
        }
    }.flowOn(ioDispatcher)
}
