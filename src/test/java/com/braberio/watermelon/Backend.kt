package com.braberio.watermelon

import app.navigation.AppConfig
import standin.backend.StandinBackend

/** The stand-in backend (stubs/standin), started once per test run; the app is pointed at it. */
object Backend {
    val url: String by lazy {
        StandinBackend.start().also {
            System.setProperty("watermelon.baseUrl", it)
            AppConfig.baseUrl = it
        }
    }
}
