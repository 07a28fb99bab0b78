package com.braberio.watermelon

import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.LoginResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.backend.StandinBackend

/**
 * A user signed in on the stand-in backend by SMS code, kept the way LoginViewModel keeps a login,
 * for the tests of jobs that start behind the login gate.
 */
object Accounts {
    private val http = OkHttpClient()

    fun signIn(phone: String = "13800000001"): LoginResponse {
        post("/api/v1/base/sms/send", """{"phone":"$phone"}""")
        val code = StandinBackend.lastSmsCode(phone)!!
        val json = post("/api/v1/base/login", """{"phone":"$phone","code":"$code","inviteCode":""}""")
        val type = object : TypeToken<BaseResultV1<LoginResponse>>() {}.type
        val login = Gson().fromJson<BaseResultV1<LoginResponse>>(json, type).data!!
        TokenStore.tokenInfo = login.accessToken
        TokenStore.refreshTokenInfo = login.refreshToken
        TokenStore.tokenExpiresIn = login.expiresIn
        UserStore.setUserInfo(login.user)
        return login
    }

    private fun post(path: String, body: String): String =
        http.newCall(Request.Builder().url(Backend.url + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
}
