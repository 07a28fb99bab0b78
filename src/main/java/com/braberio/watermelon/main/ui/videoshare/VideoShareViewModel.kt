/*
 * Holds the state of the video-share submission screen. parseVideoUrl checks pasted text and
 * remembers an accepted link in previewUrl. submitVideo sends a link to
 * ActivityRepository.joinActivity. Progress, result and errors are exposed as LiveData, and
 * submitting also guards against a second submit while one is running.
 */
package com.braberio.watermelon.main.ui.videoshare

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.ActivityRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class VideoShareViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    private val _previewReady = MutableLiveData(false)
    val previewReady: LiveData<Boolean> get() = _previewReady

    private val _submitting = MutableLiveData(false)
    val submitting: LiveData<Boolean> get() = _submitting

    private val _submitSuccess = MutableLiveData<Boolean?>()
    val submitSuccess: LiveData<Boolean?> get() = _submitSuccess

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = _errorMessage

    /** The link last accepted by parseVideoUrl; this is what gets submitted. */
    var previewUrl: String? = null
        private set

    fun setPreviewReady(ready: Boolean) {
        _previewReady.value = ready
    }

    /**
     * Picks the first http(s) link out of pasted share text and accepts it only on a known video
     * platform's host; null otherwise.
     */
    fun parseVideoUrl(text: String): String? {
        val url = URL_PATTERN.find(text)?.value ?: return null
        val host = Uri.parse(url).host?.lowercase() ?: return null
        if (VIDEO_HOSTS.none { host == it || host.endsWith(".$it") }) return null
        previewUrl = url
        return url
    }

    fun submitVideo(activityId: Int, url: String) {
        // Returns early while a submit is running. The value is read and set on the main thread,
        // which setValue requires.
        if (_submitting.value == true) return
        _submitting.value = true
        viewModelScope.launch {
            // postValue works from whatever thread the repository calls back on. catch and collect
            // run in viewModelScope on the main dispatcher, so they set values directly.
            activityRepository.joinActivity(activityId, url) { _errorMessage.postValue(it) }
                .catch { _errorMessage.value = it.message }
                .collect { _submitSuccess.value = it }
            // Reached once the flow completes, including after catch has handled an exception,
            // which reopens submitVideo.
            _submitting.value = false
        }
    }

    companion object {
        private val URL_PATTERN = Regex("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+")
        private val VIDEO_HOSTS = listOf("douyin.com", "iesdouyin.com", "kuaishou.com", "bilibili.com", "b23.tv")
    }
}
