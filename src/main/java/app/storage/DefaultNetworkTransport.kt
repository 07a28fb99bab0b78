/*
 * Implements NetworkTransport over HttpURLConnection. The send method makes one attempt with
 * HeaderProvider's headers merged with the per-call ones. request repeats attempts until one
 * returns a 2xx body.
 */
package app.storage

import app.http.HttpResponseException
import app.http.NetworkTransport
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends requests with HttpURLConnection. Method 0 is GET, any other is POST with the payload as
 * the body. Retries up to retryCount more times; a non-2xx answer fails with its status code.
 */
class DefaultNetworkTransport(private val headerProvider: HeaderProvider) : NetworkTransport {
    override fun request(
        method: Byte, url: String, payload: JSONObject?, headers: MutableMap<String, String>?,
        retryCount: Byte, encrypted: Boolean, timeoutMs: Int
    ): ByteArray {
        var last: Exception? = null
        // A retryCount of 2 gives three attempts, and a negative count still gives one. The return
        // inside repeat leaves request at the first success.
        repeat(retryCount.toInt().coerceAtLeast(0) + 1) {
            try {
                return send(method, url, payload, headers, timeoutMs)
            } catch (e: Exception) {
                last = e
            }
        }
        val error = last
        // An HTTP failure is rethrown as is, so callers see the last attempt's status. Any other
        // failure, such as a timeout, is wrapped with status -1 and its message.
        throw error as? HttpResponseException ?: HttpResponseException(-1, error?.message)
    }

    private fun send(method: Byte, url: String, payload: JSONObject?, headers: Map<String, String>?, timeoutMs: Int): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Both timeouts use timeoutMs. A per-call header replaces HeaderProvider's on the same
            // key, because the right-hand map of + wins.
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            (headerProvider.headers() + (headers ?: emptyMap())).forEach { (k, v) -> connection.setRequestProperty(k, v) }
            // Only a non-GET request writes a body, and a null payload sends an empty JSON object.
            if (method.toInt() != 0) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write((payload ?: JSONObject()).toString().toByteArray()) }
            }
            val code = connection.responseCode
            // The status is checked before reading, so an error status becomes
            // HttpResponseException rather than the IOException that inputStream throws for it.
            if (code !in 200..299) throw HttpResponseException(code, connection.responseMessage)
            return connection.inputStream.use { it.readBytes() }
        } finally {
            // Runs after every attempt, whether it succeeded or failed.
            connection.disconnect()
        }
    }
}
