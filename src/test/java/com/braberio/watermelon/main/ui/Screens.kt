package com.braberio.watermelon.main.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.settings.TokenStore
import com.braberio.watermelon.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Idles the main looper (and its clock) in short steps until [done] holds, for at most 10 s. */
fun waitFor(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The texts of the visible TextViews under [v], in layout order. */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Calls the stand-in backend as the signed-in user (what another device or the server side would do). */
fun api(path: String, body: String? = null): JsonObject {
    val request = Request.Builder().url(Backend.url + path).header("Authorization", "Bearer " + TokenStore.tokenInfo)
    if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
    return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}

/**
 * Robolectric empties the main looper between tests; a LiveData whose postValue was still queued
 * then never posts again in this JVM. Clears that leftover before a test relies on the LiveData.
 */
fun clearQueuedPost(data: LiveData<*>) {
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(data, notSet)
}

/** Robolectric never destroys earlier tests' screens, so they still observe [data]: drops them, as with no screen open. */
@Suppress("UNCHECKED_CAST")
fun dropObservers(data: LiveData<*>) {
    val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(data)
    (observers as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }.forEach { (data as LiveData<Any?>).removeObserver(it) }
}
