/*
 * Builds a Coil ImageLoader with its own memory cache, disk cache and OkHttp client. Each call
 * creates a new loader, while the event listener is shared and does nothing on success or error.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import coil.EventListener
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ImageLoaderProvider {

    private val listener = object : EventListener {
        override fun onSuccess(request: ImageRequest, result: coil.request.SuccessResult) {}

        override fun onError(request: ImageRequest, result: coil.request.ErrorResult) {}
    }

    fun buildImageLoader(context: Context): ImageLoader {
        // HTTP cache headers are ignored for disk caching (respectCacheHeaders false), and
        // hardware bitmaps are disabled, so decoded images are software bitmaps.
        return ImageLoader.Builder(context)
            .eventListener(listener)
            .memoryCache {
                // The memory cache is capped at 25% of the memory Coil considers available to the
                // app, and strong references keep recent bitmaps held.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .strongReferencesEnabled(true)
                    .build()
            }
            .diskCache {
                // The disk cache lives in cacheDir/image_cache, capped at 512 × 1024 × 1024 =
                // 536,870,912 bytes.
                coil.disk.DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizeBytes(512L * 1024L * 1024L)
                    .build()
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .respectCacheHeaders(false)
            .okHttpClient {
                // Allows at most 96 concurrent requests overall and 12 per host.
                val dispatcher = Dispatcher().apply {
                    maxRequests = 96
                    maxRequestsPerHost = 12
                }
                OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            }
            .crossfade(true)
            .allowHardware(false)
            .build()
    }
}
