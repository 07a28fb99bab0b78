/*
 * Wraps the login-related calls of ApiRepository as cold flows that run on the injected
 * ioDispatcher. Each method builds a JSON request body and makes one request when the flow is
 * collected. On success it emits the response data. Failures and non-success result codes go to
 * the caller's onError callback instead of being thrown, so a flow may finish without emitting
 * anything. Nothing runs until collection, and each new collection repeats the request.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import com.braberio.watermelon.core.model.login.CaptchaImg
import com.braberio.watermelon.core.model.login.LoginResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import app.device.DeviceIdManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.settings.TokenStore
import app.util.toJsonRequestBody

class LoginRepositoryIml(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher

) : LoginRepository {
    /**
     * All three values are sent as given, including empty strings.
     */
    private fun createLoginBody(phone: String, code: String, inviteCode: String): RequestBody {
        val json = JSONObject().apply {
            put("phone", phone)
            put("code", code)
            put("inviteCode", inviteCode)

        }.toString()
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }

    override fun getCaptcha(onError: (String) -> Unit) = flow {
        var captcha: CaptchaImg? = null
        val response = client.getCaptchaImage()
        response.suspendOnSuccess {
            // A result code of 200 marks success. Any other code passes the server message to
            // onError and leaves captcha null.
            if (data.code == 200) {
                captcha = data.data

            } else {
                onError(data.message)
            }
        }.onFailure {
            // Transport or HTTP failures report a fixed message rather than text from the server.
            onError("网络异常,请稍后再试")
        }
        // Emitted even when the request failed, in which case it is null
        emit(captcha)
    }.flowOn(ioDispatcher)

    override fun checkSmsCode(phone: String, smsCode: String, onError: (String) -> Unit) = flow {
        val param = JSONObject()
        param.put("phone", phone)
        param.put("code", smsCode)
        val response =
            client.submitNotice(param.toJsonRequestBody("application/json".toMediaTypeOrNull()))
        response.suspendOnSuccess {
            // This endpoint treats code 0 as success, unlike the 200 checked elsewhere. On any
            // other code nothing is emitted, so collectors see an empty flow and must rely on
            // onError.
            if (this.data.code == 0) {
                emit(true)
            } else {
                onError(data.info.toString())
            }
        }.onFailure {
            onError("网络异常,请稍后再试")
        }
    }.flowOn(ioDispatcher)

    override fun login(phone: String, code: String, inviteCode: String, onError: (String) -> Unit)
            : Flow<LoginResponse> = flow {
        val loginBody = createLoginBody(phone, code, inviteCode)
        val response = client.login(loginBody)
        response.suspendOnSuccess {
            val resultCode = this.data.code
            val loginData = this.data.data
            // Both a 200 code and non-null data are required. A 200 with null data still goes to
            // onError with the server message.
            if (resultCode == 200 && loginData != null) {
                emit(loginData)
            } else {
                onError(data.message)
            }
        }.onFailure {
            // Here the failure text comes from the response through message(), not from a fixed
            // string.
            onError(message())
        }
    }.flowOn(ioDispatcher)

    override fun loginWithResult(
        wxResultCode: String,
        inviteCode: String,
        onError: (String) -> Unit
    ) = flow {
        // Device key and device id from DeviceIdManager are sent as channel and imei, and platform
        // is a fixed literal.
        val json = JSONObject().apply {
            put("kind", 1)
            put("code", wxResultCode)
            put("inviteCode", inviteCode)
            put("channel", DeviceIdManager.getInstance().deviceKey)
            put("platform", "wxauth")
            put("imei", DeviceIdManager.getInstance().deviceId)
            put("kind", 1)
        }

        val response = client.authLogin(json.toJsonRequestBody("application/json".toMediaTypeOrNull()))
        response.suspendOnSuccess {
            // The whole response body is emitted without checking any result code inside it, so
            // callers must inspect it themselves.
            emit(data)
        }.onFailure {
            onError("网络异常,请稍后再试")
        }
    }.flowOn(ioDispatcher)


    override fun register(phone: String, code: String, onError: (String) -> Unit) = flow {
        val json = JSONObject().apply {
            put("phone", phone)
            put("code", code)
        }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // TokenStore.tokenInfo must be set before collection. If it is null, the !! throws inside
        // the flow before any request is sent.
        val response =
            client.bindPhone(TokenStore.tokenInfo!!, body)
        response.suspendOnSuccess {
            emit(data)
        }.suspendOnFailure {
            onError(message())
        }

    }.flowOn(ioDispatcher)

    // Captcha fields are only sent when both are present
    private fun createCaptchaBody(phone: String, captchaId: String?, captchaCode: String?): RequestBody {
        val json = JSONObject()
        json.put("phone", phone)
        // Example: captchaId "k1" with captchaCode "" sends only phone, because an empty string is
        // treated the same as null.
        if (!captchaId.isNullOrEmpty() && !captchaCode.isNullOrEmpty()) {
            json.put("captchaId", captchaId)
            json.put("captchaCode", captchaCode)
        }
        
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }

    override fun getVerificationCode(
        phone: String,
        captchaId: String?,
        captchaCode: String?,
        onError: (String) -> Unit
    ) = flow {
        val body = createCaptchaBody(phone, captchaId, captchaCode)
        val response = client.sendSms(
            body
        )
        response.suspendOnSuccess {
            // As with register, the body is emitted whatever its result code. Only transport or
            // HTTP failures reach onError.
            emit(data)
        }.suspendOnFailure {
            onError("网络异常,请稍后再试")
        }


    }.flowOn(ioDispatcher)
}
