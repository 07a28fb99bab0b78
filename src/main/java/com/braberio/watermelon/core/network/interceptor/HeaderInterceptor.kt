/*
 * An OkHttp interceptor that rebuilds each request with the app key, device id and client type
 * headers, and adds a bearer token when one is stored.
 */
package com.braberio.watermelon.core.network.interceptor

import app.device.DeviceIdManager
import app.navigation.AppConfig
import app.settings.TokenStore
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the common headers and, once logged in, "Authorization: Bearer <token>" to every request. */
class HeaderInterceptor(private val tokenStore: TokenStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("X-App-Key", AppConfig.accessToken)
            .header("X-Device-Id", DeviceIdManager.getInstance().deviceId ?: "")
            .header("X-Client-Type", "android")
        // The token is read on every request, so a login or logout takes effect on the next call.
        // A null or empty token leaves out the Authorization header.
        val token = tokenStore.tokenInfo
        if (!token.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
