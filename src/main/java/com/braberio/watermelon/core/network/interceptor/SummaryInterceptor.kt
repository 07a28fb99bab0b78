package com.braberio.watermelon.core.network.interceptor

import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

/** Network interceptor: logs one line per request sent (request id, method, URL, status, time). */
class SummaryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val ms = (System.nanoTime() - start) / 1_000_000
        AppLogger.i("[${request.header("X-Request-Id") ?: ""}] ${request.method} ${request.url} -> ${response.code} (${ms}ms)")
        return response
    }
}
