/*
 * Checks each response for a token-expired code and, when it finds one, refreshes the access token
 * once and replays the request with the new bearer token. Expired-token handling runs inside a
 * lock on the interceptor instance. A thread that sees the stored token already changed by another
 * thread retries with that token instead of refreshing again. The refresh call goes through a
 * separate lazily built Retrofit client that does not include this interceptor, so the refresh
 * request cannot loop back into intercept. When the refresh fails, it clears the stored token and
 * user data, shows a toast, posts navigation to a login screen and returns the original expired
 * response.
 */
package com.braberio.watermelon.core.network.interceptor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import api.service.WatermelonApi
import app.device.DeviceIdManager
import app.navigation.AppConfig
import app.settings.TokenStore
import app.settings.UserStore
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.base.BaseApplication
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import toast.ToastUtil
import logging.AppLogger
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

class TokenInterceptor : Interceptor {

    companion object {
        // 懒加载的Retrofit实例
        private val retrofitInstance by lazy {
            // Built on first use and then reused, so `AppConfig.baseUrl` is read only once. The
            // trailing slash is appended because Retrofit requires base URLs to end with one.
            Retrofit.Builder()
                .baseUrl("${AppConfig.baseUrl}/")
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(RequestIdInterceptor())
                        .addInterceptor(Interceptor { chain -> addCommonHeaders(chain) })
                        .addNetworkInterceptor(SummaryInterceptor())
                        .addInterceptor(
                            HttpLoggingInterceptor(HttpLogger()).apply {
                                // BODY level logs the headers and full bodies of refresh requests
                                // and responses.
                                level = HttpLoggingInterceptor.Level.BODY
                            }
                        )
                        .build()
                )
                .build()
        }

        /**
         * 添加公共请求头
         */
        private fun addCommonHeaders(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // `addHeader` appends rather than replaces, so a request that already carries one of
            // these headers ends up with two values.
            val requestBuilder = originalRequest.newBuilder()
                .addHeader("X-App-Key", AppConfig.accessToken)
                .addHeader("X-Device-Id", DeviceIdManager.getInstance().deviceId)
                .addHeader("X-Client-Type", "android")

            return chain.proceed(requestBuilder.build())
        }

        /**
         * 获取Retrofit实例
         */
        private fun getRetrofit(): Retrofit {
            return retrofitInstance
        }

        /**
         * 获取日志前缀
         */
        private fun getLogPrefix(): String {
            val requestId = RequestIdInterceptor.getRequestId()
            // With no request id, the prefix is empty and log lines carry no tag.
            return if (requestId != null) "[$requestId] " else ""
        }

        private fun navigateToLogin(logPrefix: String, context: Context) {
            try {
                AppLogger.info("${logPrefix}TokenInterceptor: 准备跳转到登录页面")

                // 根据渠道判断跳转哪个登录页
                val channel = AppConfig.channel
                // For example, channel "xigua" routes to "/login/activity/loginWx", while "" or
                // any other channel routes to "/login/activity/login".
                val loginPath = when (channel) {
                    "kw", "xigua" -> "/login/activity/loginWx"
                    else -> "/login/activity/login"
                }

                AppLogger.info("${logPrefix}TokenInterceptor: 渠道=$channel, 登录路径=$loginPath")

                // NEW_TASK is needed because the context passed in is the application context, not
                // an activity. CLEAR_TASK drops the existing back stack so the user cannot return
                // to logged-in screens.
                val result =
                    ARouter.getInstance().build(loginPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(
                            context
                        )
                // A null result from `navigation` is only logged. No other fallback runs, so the
                // user stays on the current screen after the tokens have been cleared.
                if (result != null) {
                    AppLogger.info("${logPrefix}TokenInterceptor: 成功跳转到登录页面")
                } else {
                    AppLogger.error("${logPrefix}TokenInterceptor: ARouter navigation返回null")
                }
            } catch (e: Exception) {
                AppLogger.error("${logPrefix}TokenInterceptor: 跳转登录页面失败: ${e.message}", e)
            }
        }

        /**
         * 同步刷新token
         */
        private fun refreshTokenSync(): String? {
            try {
                // With no stored refresh token, this returns null. `intercept` treats that like
                // any failed refresh and logs the user out.
                val refreshToken = TokenStore.refreshTokenInfo ?: return null
                val requestBody = JSONObject().apply {
                    put("refreshToken", refreshToken)
                }.toString().toRequestBody("application/json".toMediaTypeOrNull())

                val api = getRetrofit().create(WatermelonApi::class.java)

                // `runBlocking` blocks the calling network thread while the suspend call
                // completes; both channel branches make the same call.
                val response = runBlocking {
                    when (AppConfig.channel){
                        "kw","xigua" -> api.refreshSession(requestBody)
                        else -> api.refreshSession(requestBody)
                    }
                }
                val logPrefix = getLogPrefix()
                AppLogger.info("${logPrefix}TokenInterceptor: 获取新token的response：$response")
                when (response) {
                    is ApiResponse.Success -> {
                        val result = response.data
                        // A success envelope counts only if its data map has an "accessToken" key.
                        // A missing or null map falls to the error branch with the server code and
                        // message.
                        if (result.data?.containsKey("accessToken") == true) {
                            // A null value under the key becomes "", which the next check rejects
                            // as a failed refresh.
                            val newToken = result.data!!["accessToken"] ?: ""
                            if (newToken.isNotEmpty()) {
                                TokenStore.tokenInfo = newToken
                                // 同时持久化更新 refreshToken
                                val newRefreshToken = result.data!!["refreshToken"]
                                // The refresh token is replaced only when the server returns a
                                // non-empty one; otherwise the previously stored one is kept.
                                if (!newRefreshToken.isNullOrEmpty()) {
                                    TokenStore.refreshTokenInfo = newRefreshToken
                                    AppLogger.info("${logPrefix}TokenInterceptor: 新 refreshToken 已保存，长度=${newRefreshToken.length}")
                                }
                                AppLogger.info("${logPrefix}TokenInterceptor: 刷新成功，新 token 长度=${newToken.length}")
                                return newToken
                            } else {
                                AppLogger.error("${logPrefix}TokenInterceptor: 刷新失败，accessToken 为空")
                            }
                        } else {
                            AppLogger.error("${logPrefix}TokenInterceptor: 刷新失败，code=${result.code}, msg=${result.message}, data中没有accessToken")
                        }
                    }

                    else -> {
                        AppLogger.error("${logPrefix}TokenInterceptor: 刷新失败，响应=$response")
                        // Network I/O failures are rethrown so the caller sees a connection error
                        // rather than a forced logout. The catch below logs it and throws it
                        // again.
                        if (response is ApiResponse.Failure.Exception && response.exception is IOException) throw response.exception
                    }
                }
            } catch (e: Exception) {
                val logPrefix = getLogPrefix()
                AppLogger.error("${logPrefix}TokenInterceptor: 刷新异常=${e.message}")
                // Only IOExceptions propagate; any other exception is swallowed and ends in the
                // null return below.
                if (e is IOException) throw e
            }
            // Reached on every non-success path, which `intercept` treats as an expired session.
            return null
        }
    }

    /**
     * The request always goes out once first. The body is then buffered so it can be inspected and
     * still handed back to the caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        // 读取响应体
        val responseBody = response.body
        // bytes() reads the whole body and consumes it, so every exit path rebuilds the response
        // from these bytes. A missing body becomes "", which fails JSON parsing and so never
        // triggers a retry.
        val responseBodyBytes = responseBody?.bytes() ?: ByteArray(0)
        val contentType = responseBody?.contentType()
        val responseBodyString = String(responseBodyBytes, contentType?.charset() ?: Charsets.UTF_8)
        // 检查是否token过期 (code: 10103)
        var needRetry = false
        try {
            val jsonObject = JSONObject(responseBodyString)
            // A missing or non-integer "code" yields -1, so bodies without it never trigger a
            // refresh.
            val code = jsonObject.optInt("code", -1)
            if (code == 10103) {
                needRetry = true
            }
        } catch (e: Exception) {
            // 非JSON响应或解析失败，不重试
        }

        val logPrefix = getLogPrefix()

        // 如果token过期，尝试刷新并重试
        if (needRetry) {
            // Locking on `this` serializes refreshes only among threads that share this
            // interceptor instance, so concurrent expired responses trigger at most one refresh
            // each in turn.
            synchronized(this) {
                // 双重检查，避免多次请求都拿到不同token
                val oldRequestToken = originalRequest.header("Authorization")?.removePrefix("Bearer ")
                val currentToken = TokenStore.tokenInfo

                // 如果currentToken不为空，且当前请求token和存储的token不一致，
                // 说明token已经被其他线程刷新过了，直接用新token重试
                if (!oldRequestToken.isNullOrEmpty() &&
                    !currentToken.isNullOrEmpty() &&
                    oldRequestToken != currentToken
                ) {
                    // Example: the request carried "A", another thread already stored "B", so this
                    // request is resent with "Bearer B" and no refresh call is made.
                    AppLogger.info("${logPrefix}TokenInterceptor: token 已被其他线程刷新，直接用新 token 重试")
                    val newRequest = originalRequest.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "Bearer $currentToken")
                        .build()
                    // The first response is released before the chain is called a second time.
                    response.close()
                    // The retried response is not checked for the expired code again, so each
                    // request is replayed at most once.
                    val newResponse = chain.proceed(newRequest)
                    val body = newResponse.body
                    // This body is buffered the same way as the first response, so both paths
                    // return a fully read body.
                    val newBody = body?.bytes() ?: ByteArray(0)
                    return newResponse.newBuilder()
                        .body(newBody.toResponseBody(body?.contentType()))
                        .build()
                }

                AppLogger.info("${logPrefix}TokenInterceptor: token过期，开始重新获取")

                // 同步刷新token
                val newToken = refreshTokenSync()

                // On failure, `refreshTokenSync` has already logged the reason. Tokens and user
                // info are cleared here, and the original expired response is returned at the end
                // of the method.
                if (newToken.isNullOrEmpty()) {
                    AppLogger.error("${logPrefix}TokenInterceptor: 刷新 token 失败，返回原响应")
                    // 刷新失败，返回原响应
                    ToastUtil.show("登录已过期，请重新登录")
                    // 清空用户信息，跳转到登录页面
                    TokenStore.clearToken()
                    UserStore.clearUserInfo()

                    // 跳转到登录页面（在主线程执行）
                    try {
                        val context = BaseApplication.context
                        // Navigation is posted to the main looper because this interceptor can run
                        // on a background thread. It therefore runs later, after this response has
                        // been returned.
                        Handler(Looper.getMainLooper()).post {
                            navigateToLogin(logPrefix, context)
                        }
                    } catch (e: Exception) {
                        AppLogger.error("${logPrefix}TokenInterceptor: 处理登录过期失败: ${e.message}")
                    }
                } else {
                    // 验证新token是否真的保存到TokenManager
                    val savedToken = TokenStore.tokenInfo
                    // `refreshTokenSync` stores the token before returning it, so a mismatch means
                    // the store did not return the written value or another write happened in
                    // between. It is only logged, and the retry still uses `newToken`.
                    if (savedToken == newToken) {
                        AppLogger.info("${logPrefix}TokenInterceptor: 新 token 已保存到 TokenManager，长度=${newToken.length}")

                    } else {
                        AppLogger.error("${logPrefix}TokenInterceptor: token 保存验证失败！保存的token与获取的不一致")
                    }

                    // 使用新 token 重试请求
                    val newRequest = originalRequest.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "Bearer $newToken")
                        .build()

                    // The expired response is closed before the retry, as on the other retry path.
                    response.close()
                    val newResponse = chain.proceed(newRequest)
                    val newResponseBody = newResponse.body
                    // The retried body is buffered and rebuilt, matching the other exits of this
                    // method.
                    val newResponseBodyBytes = newResponseBody?.bytes() ?: ByteArray(0)

                    // 重新构建响应，保持原始响应体
                    return newResponse.newBuilder()
                        .body(newResponseBodyBytes.toResponseBody(newResponseBody?.contentType()))
                        .build()
                }
            }
        }

        // 重新构建响应，保持原始响应体
        return response.newBuilder()
            .body(responseBodyBytes.toResponseBody(contentType))
            .build()
    }
}
