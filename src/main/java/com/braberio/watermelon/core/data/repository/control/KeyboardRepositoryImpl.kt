/*
 * Turns the layout endpoints of ApiRepository into cold flows that run on the IO dispatcher. The
 * wm_open calls count as successful on code 200 and the cloud_pc calls on code 0. getUserInfo is
 * the only call that reports errors. Each other call emits exactly once per collection, and any
 * failure becomes a default value: an empty string, an empty list or false. The private body and
 * isOk helpers build the JSON request bodies and check the status code for the Boolean results.
 */
package com.braberio.watermelon.core.data.repository.control

import api.service.ApiRepository
import app.settings.TokenStore
import app.state.PlayStateStore
import app.util.toJsonRequestBody
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

/**
 * Key and gamepad layouts: the user's custom layout per game (wm_open, code 200) and the shared
 * layout categories (cloud_pc, code 0).
 */
class KeyboardRepositoryImpl(
    private val client: ApiRepository,
    private val configDao: PlayStateStore,
    private val ioDispatcher: CoroutineDispatcher
) : RemoteRepository {

    private fun body(json: JSONObject) = json.toJsonRequestBody("application/json".toMediaTypeOrNull())

    /**
     * A failed response gives null from getOrNull, so the result is false. When 0 is expected, a
     * server answer of 200 also counts as false.
     */
    private fun ApiResponse<BaseResultV1<Any>>.isOk(code: Int) = getOrNull()?.code == code

    /**
     * Emits nothing when the call fails or the code is not 200, and hands the message to onError
     * instead, so a collector may finish without a value.
     */
    override fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo?> = flow {
        client.getUserInfo(token).suspendOnSuccess {
            if (data.code == 200) emit(data.data) else onError(data.message)
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun getCustomConfig(gameId: String, type: String): Flow<String> = flow {
        val result = client.getCustomKeyInput(gameId, type).getOrNull()
        // A 200 answer whose data is not a String, such as null, also yields "", the same result
        // as a failed call.
        emit(if (result?.code == 200) result.data as? String ?: "" else "")
    }.flowOn(ioDispatcher)

    fun saveCustomConfig(gameId: String, type: String, config: String): Flow<Boolean> = flow {
        val json = JSONObject().put("gameID", gameId).put("keyType", type).put("content", config)
        emit(client.saveCustomKeyInput(body(json)).isOk(200))
    }.flowOn(ioDispatcher)

    fun deleteCustomConfig(gameId: String, type: String): Flow<Boolean> = flow {
        val json = JSONObject().put("gameID", gameId).put("keyType", type)
        emit(client.deleteCustomKeyInput(body(json)).isOk(200))
    }.flowOn(ioDispatcher)

    /** Whether this user is on the list of those who may upload shared layouts. */
    fun isUploadEnabled(): Flow<Boolean> = flow {
        // Follows the cloud_pc rule: only code 0 means the user may upload. An absent token is
        // sent as an empty string, with an empty JSON body.
        emit(client.checkUserExistsWhite(TokenStore.tokenInfo ?: "", body(JSONObject())).isOk(0))
    }.flowOn(ioDispatcher)

    fun getCategories(): Flow<List<KeyboardCategory>> = flow {
        val result = client.getHotKeyCategories().getOrNull()
        // Both a null list under code 0 and any other code become an empty list, so callers cannot
        // tell "no categories" from a failed call.
        emit(if (result?.code == 0) result.data ?: emptyList() else emptyList())
    }.flowOn(ioDispatcher)

    fun getKeyboards(categoryId: Int): Flow<List<KeyboardInfo>> = flow {
        val result = client.getHotKeyDetails(body(JSONObject().put("category_id", categoryId))).getOrNull()
        emit(if (result?.code == 0) result.data ?: emptyList() else emptyList())
    }.flowOn(ioDispatcher)

    fun uploadKeyboard(categoryId: Int, config: String, name: String): Flow<Boolean> = flow {
        val json = JSONObject().put("category_id", categoryId).put("name", name).put("content", config)
        emit(client.uploadHotKeys(body(json)).isOk(0))
    }.flowOn(ioDispatcher)
}
