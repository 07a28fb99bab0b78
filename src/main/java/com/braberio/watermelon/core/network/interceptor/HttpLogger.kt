package com.braberio.watermelon.core.network.interceptor

import logging.AppLogger
import okhttp3.logging.HttpLoggingInterceptor

/** Sends OkHttp's request/response log lines to the app log. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppLogger.d(message)
    }
}
