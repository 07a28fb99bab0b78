/*
 * Turns each account, payment, message and app-config operation into an ApiRepository request,
 * mostly as a cold Flow that sends its request again each time it is collected. Request bodies are
 * built as a JSONObject and sent as application/json. Several calls read the login token from
 * TokenStore, and successful user-info and app-info answers are written into UserStore, which
 * getPayEntrance later reads. A result is emitted only when the envelope's code matches: 200 for
 * some endpoints and 0 for others. Other outcomes go to an onError callback, a log line, a false
 * value or nothing. Every Flow here runs upstream on ioDispatcher, so callbacks invoked inside
 * these flow blocks also fire on that dispatcher.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.core.model.config.Announcement
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.message.MessageItem
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import app.device.DeviceIdManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject
import app.settings.TokenStore
import app.settings.UserStore
import app.util.toJsonRequestBody

/**
 * Keeps no state of its own: the client and dispatcher are injected, and shared state lives in
 * TokenStore and UserStore.
 */
class UserRepositoryIml(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UserRepository {

    /**
     * Suspends on the caller's context rather than on ioDispatcher. A failed request or missing
     * data yields false instead of throwing, because getOrNull turns failure into null.
     */
    override suspend fun isPositionPaid(positionId: Int): Boolean {
        val map = JSONObject()
        map.put("position_id", positionId)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getPayEntranceOrderState(body)
        val data = response.getOrNull()?.data
        return data?.isPaidOrder ?: false
    }

    override fun getMessages(): Flow<List<MessageItem>> = flow {
        val response = client.getMessages()
        response.suspendOnSuccess {
            val result = data
            // Only code 200 with a body emits. A non-200 envelope completes the flow with no item
            // and no log line, while transport failures are only logged.
            if (result.code == 200 && result.data != null) {
                emit(result.data!!.list)
            }
        }.onFailure {
            AppLogger.logError(message())
        }
    }.flowOn(ioDispatcher)

    override fun checkCancellationState(onError: (String) -> Unit): Flow<Boolean> = flow {
        val map = JSONObject()
        // If tokenInfo is null, JSONObject.put removes the key, so the request goes out without a
        // token field; the same holds in cancellationCancel and cancellationSubmit.
        map.put("token", TokenStore.tokenInfo)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())

        val response = client.getCancellationRetrieve(body)

        response.suspendOnSuccess {
            val result = data
            // This endpoint signals success with code 0. Any other code, or a missing or false
            // isExists, emits false, and only transport failures reach onError.
            if (result.code == 0 && result.data?.isExists == true) {
                emit(true)
            } else {
                emit(false)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun getUserInfo(token:String, onError: (String) -> Unit): Flow<UserInfo> = flow {
        val response = client.getUserInfo(token)
        response.suspendOnSuccess {
            val result = data
            // The user is stored in UserStore before emitting. getPayEntrance returns early when
            // no stored user info exists, so it can run once this flow has delivered.
            if (result.code == 200 && result.data != null) {
                // 保存用户信息
                UserStore.setUserInfo(result.data)
                emit(result.data!!)
            } else {
                onError(result.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun getPayEntrance(payEntrancePosition: Int): Flow<PayEntranceAppBean> = flow {
        val userInfo = UserStore.getUserInfo()
        // Without stored user info the flow completes empty and sends no request.
        if (userInfo == null)
            return@flow
        val channelCode = DeviceIdManager.getInstance().deviceKey
        val json = JSONObject()
        json.put("position", payEntrancePosition)
        json.put("user_type", "")
        json.put("channel_id", channelCode)
        json.put("user_kind", "")
        json.put("platform", "android")
        val body = json.toJsonRequestBody("application/json".toMediaTypeOrNull())

        val response = client.getPayEntranceApp(body)
        // A failed request or a code other than 0 ends the flow with no item and no callback.
        response.suspendOnSuccess {
            val result = data
            if (result.code == 0 && result.data != null) {
                emit(result.data!!)
            }
        }
    }.flowOn(ioDispatcher)

    override fun redeemCode(redemptionCode: String, onError: (String) -> Unit): Flow<String> = flow {
        val map = JSONObject()
        map.put("code", redemptionCode)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())

        // Needs a stored token: a null tokenInfo throws NullPointerException, which reaches the
        // collector as the flow's exception.
        val response = client.exchange(TokenStore.tokenInfo!!, body)

        response.suspendOnSuccess {
            val result = data

            if (result.code == 200) {
                // 兑换成功时优先使用服务端返回的提示
                val message = result.info?.toString() ?: "兑换成功"
                emit(message)
            } else {
                onError(result.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun cancellationCancel(): Flow<Boolean> = flow {
        val map = JSONObject()
        map.put("token", TokenStore.tokenInfo)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())


        val response = client.cancelCancellation(body)

        // Transport failures and non-0 codes both emit false. Nothing is thrown or reported, so
        // callers cannot tell the two apart.
        val result = response.getOrNull()
        if (result != null && result.code == 0) {
            emit(true)
        } else {
            emit(false)
        }
    }.flowOn(ioDispatcher)

    override fun getAppInfo(onError: (String) -> Unit): Flow<AppInfo> = flow {
        val versionName = AppUtils.getAppVersionName()
        // The installed version name goes with the request. As with getUserInfo, the result is
        // cached in UserStore before it is emitted.
        val response = client.getAppInfo(versionName, 2)
        response.suspendOnSuccess {
            val result = data
            if (result.code == 200 && result.data != null) {
                UserStore.setAppInfo(result.data)
                emit(result.data!!)
            } else {
                onError(result.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun deleteUser(onError: (String) -> Unit): Flow<Any?> = flow {
        val response = client.deleteUser()
        response.suspendOnSuccess {
            val result = data
            // Any code 200 counts as success even when data is null, which is why the flow type is
            // Any?.
            if (result.code == 200) {
                emit(result.data)
            } else {
                onError(result.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Tells the server the session ends; emits its answer either way, so the caller always clears
     * the local login.
     */
    override fun logout(): Flow<Any> = flow {
        // Whatever client.logout returns is emitted unchanged, without a code check; an exception
        // it throws reaches the collector.
        emit(client.logout(TokenStore.tokenInfo ?: ""))
    }.flowOn(ioDispatcher)

    /**
     * appPayFlow builds the request and drives the callbacks; this only moves its upstream onto
     * ioDispatcher.
     */
    override fun appPay(paramsInfo: JSONObject, onError: (String) -> Unit): Flow<PayDto> = appPayFlow(paramsInfo, client, onError).flowOn(ioDispatcher)


    /**
     * Sends markMessageRead for the given id and emits true only for code 200. A failed request
     * emits nothing.
     */
    override fun isEntranceEnabled(id: Int): Flow<Boolean> = flow {
        val response = client.markMessageRead(id)
        response.suspendOnSuccess {
            val success = data.code == 200
            emit(success)
        }
    }.flowOn(ioDispatcher)

    /**
     * Delegates to bindChannelFlow with the same client; its callbacks therefore also run on
     * ioDispatcher.
     */
    override fun bindChannel(
        channelCode: String,
        onError: (String) -> Unit
    ): Flow<String> = bindChannelFlow(channelCode, client, onError)
        .flowOn(ioDispatcher)

    override fun checkUserAuthentication(
        realName: String,
        idCard: String,
        onFailure: (String) -> Unit
    ): Flow<Any?> = flow {
        val map = JSONObject()
        map.put("realName", realName)
        map.put("idCard", idCard)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())
        // Real name and ID number go in the body and the token as a separate argument. A null
        // token throws NullPointerException to the collector.
        val response = client.verifyUser(
            TokenStore.tokenInfo!!,
            body
        )
        response.suspendOnSuccess {
            val result = data
            if (result.code == 200) {
                emit(result.data)
            } else {
                onFailure(result.message)
            }
        }.onFailure {
            onFailure(message())
        }
    }.flowOn(ioDispatcher)

    override fun cancellationSubmit(): Flow<Boolean> = flow {
        val map = JSONObject()
        map.put("token", TokenStore.tokenInfo)
        val body = map.toJsonRequestBody("application/json".toMediaTypeOrNull())

        val response = client.submitCancellation(
            body
        )

        // Same rule as cancellationCancel: only code 0 emits true, and failures and other codes
        // emit false.
        val result = response.getOrNull()
        if (result != null && result.code == 0) {
            emit(true)
        } else {
            emit(false)
        }

    }.flowOn(ioDispatcher)

    override fun checkAppUpgrade(version: String): Flow<AppUpgrade> = flow {
        val json = JSONObject()
        json.put("appType", "android")
        json.put("version", version)
        val body = json.toJsonRequestBody("application/json".toMediaTypeOrNull())

        val response = client.checkAppUpgrade(
            body
        )
        // Emits nothing when the request fails or no data comes back, so collectors must handle a
        // completion with no item.
        response.suspendOnSuccess {
            val result = data
            if (result.code == 200 && result.data != null) {
                emit(result.data!!)
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取公告列表
     */
    override fun getAnnouncements(): Flow<List<Announcement>> = flow {
        val response = client.getAnnouncements()
        response.suspendOnSuccess {
            val result = data
            // A non-200 answer emits an empty list, but a transport failure only logs and emits
            // nothing. Collectors can therefore see either an empty list or no item.
            if (result.code == 200 && result.data != null) {
                val list = result.data!!.list

                emit(list)
            } else {
                emit(emptyList())
            }
        }.onFailure {
            AppLogger.logError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取联系客服信息
     */
    override fun getContacts(
        token: String,
        onError: (String) -> Unit
    ): Flow<ContactResponse> = flow {
        // Unlike most calls here, the token comes from the caller rather than from TokenStore.
        val response = client.getContact(token)
        response.suspendOnSuccess {
            val result = data
            if (result.code == 200 && result.data != null) {
                emit(result.data!!)
            } else {
                onError(result.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * onError takes String? because result.info may be absent, and its toString is passed through
     * as null. Success here is code 0 with data present.
     */
    override fun queryOrderState(orderNumber: String, onError: (String?) -> Unit): Flow<PayOrderInfo> =
        flow {
            val json = JSONObject()
            json.put("order_number", orderNumber)
            val body = json.toJsonRequestBody("application/json".toMediaTypeOrNull())
            val response = client.getOrderInfo(body)
            response.suspendOnSuccess {
                val result = data
                if (result.code == 0 && result.data != null) {
                    emit(result.data!!)
                } else {
                    onError(result.info?.toString())
                }
            }.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)

}
