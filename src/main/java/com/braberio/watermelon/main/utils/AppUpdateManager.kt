/*
 * Streams an update APK over OkHttp into a .part file under the app's files/apk folder. The file
 * is renamed to update_<version>.apk only after the body has been fully read, so hasDownloadedApk
 * does not see a partial file. downloadApk is a cold Flow on the IO dispatcher: it emits
 * Downloading, then whole-percent progress, then success with the path. Any exception deletes the
 * part file and becomes a failure state. resetDownloadState removes both files for a version.
 */
package com.braberio.watermelon.main.utils

import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the update APK of a version into the app's files; a finished download stays there
 * until its state is reset. Installing is left to the system installer.
 */
object AppUpdateManager {

    sealed class DownloadState {
        object Downloading : DownloadState()
        data class DownloadProgress(val percent: Int) : DownloadState()
        data class DownloadSuccess(val path: String) : DownloadState()
        data class DownloadFailure(val message: String, val throwable: Throwable?) : DownloadState()
    }

    /**
     * Created on first use and shared by every download.
     */
    private val client by lazy { OkHttpClient() }

    private fun apkFile(version: String) = File(File(Utils.getApp().filesDir, "apk"), "update_$version.apk")

    // The download is written here first and renamed only when complete.
    private fun partFile(version: String) = File(apkFile(version).path + ".part")

    /**
     * True only after a completed download has been renamed into place, until resetDownloadState
     * deletes it.
     */
    fun hasDownloadedApk(version: String): Boolean = apkFile(version).isFile

    fun getApkPath(version: String): String = apkFile(version).absolutePath

    fun resetDownloadState(version: String) {
        apkFile(version).delete()
        partFile(version).delete()
    }

    fun downloadApk(downloadUrl: String, version: String): Flow<DownloadState> = flow {
        emit(DownloadState.Downloading)
        // outputStream truncates the part file, so each call starts from zero rather than
        // resuming.
        val part = partFile(version)
        part.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(downloadUrl).build()).execute().use { response ->
            val body = response.body
            // A non-success code such as 404 throws here and ends as DownloadFailure with message
            // "HTTP 404".
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
            // contentLength is -1 when the server sends no length. In that case no progress is
            // emitted, only Downloading and the final state.
            val total = body.contentLength()
            var done = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // The product is computed in Long, so large files do not overflow.
                            // 2,500,000 of 10,000,000 bytes gives 25, and further chunks still at
                            // 25 emit nothing.
                            val percent = (done * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                emit(DownloadState.DownloadProgress(percent))
                            }
                        }
                    }
                }
            }
        }
        val apk = apkFile(version)
        // renameTo returns false instead of throwing, so a failed rename is turned into an
        // exception for catch.
        if (!part.renameTo(apk)) throw IOException("rename failed")
        emit(DownloadState.DownloadSuccess(apk.absolutePath))
    }.catch { e ->
        partFile(version).delete()
        emit(DownloadState.DownloadFailure(e.message ?: e.toString(), e))
    }.flowOn(Dispatchers.IO)
}
