package com.braberio.watermelon

import app.navigation.AppConfig
import okhttp3.tls.HandshakeCertificates
import standin.backend.StandinBackend
import javax.net.ssl.SSLContext

/** The stand-in backend (stubs/standin), started once per test run; the app is pointed at it. */
object Backend {
    val url: String by lazy {
        StandinBackend.start().also {
            System.setProperty("watermelon.baseUrl", it)
            AppConfig.baseUrl = it
            // The dispatch WebSocket is wss: the JVM's default TLS trusts the stand-in's certificate.
            SSLContext.setDefault(HandshakeCertificates.Builder().addTrustedCertificate(StandinBackend.certificate.certificate).build().sslContext())
        }
    }
}
