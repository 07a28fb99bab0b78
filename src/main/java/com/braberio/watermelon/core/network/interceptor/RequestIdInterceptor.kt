package com.braberio.watermelon.core.network.interceptor

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/** Gives each call an X-Request-Id; the interceptors after it read it on the same thread for their logs. */
class RequestIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = UUID.randomUUID().toString().substring(0, 8)
        currentId.set(requestId)
        try {
            return chain.proceed(chain.request().newBuilder().header("X-Request-Id", requestId).build())
        } finally {
            currentId.remove()
        }
    }

    companion object {
        private val currentId = ThreadLocal<String>()

        @JvmStatic
        fun getRequestId(): String? = currentId.get()
    }
}
