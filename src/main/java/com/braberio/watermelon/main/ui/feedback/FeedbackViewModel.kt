/*
 * Holds the feedback screen's state: up to three chosen image URIs exposed as LiveData, a loading
 * flag, and the URLs of images already uploaded. Uploading and submitting go straight to
 * FeedbackRepository and come back as Flows. addUploadedUrl collects the returned URLs, and
 * joinUploadedUrls merges them into one string, such as "a,b" for two URLs, or "" when there are
 * none.
 */
package com.braberio.watermelon.main.ui.feedback

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.FeedbackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.MultipartBody

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : ViewModel() {

    private val selectedImages = MutableLiveData<MutableList<Uri>>(mutableListOf())
    val images: LiveData<MutableList<Uri>> = selectedImages

    private val uploadedUrls = mutableListOf<String>()

    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    val imageCount: Int
        get() = selectedImages.value?.size ?: 0

    /**
     * The same limit of three is checked again in addImage and in the adapter's add tile.
     */
    fun canAddImage(): Boolean = imageCount < 3

    fun addImage(uri: Uri) {
        val list = selectedImages.value ?: mutableListOf()
        if (list.size < 3) {
            list.add(uri)
            // The same list instance is mutated and set again; setting value still notifies
            // observers, so the screen refreshes.
            selectedImages.value = list
        }
    }

    fun removeImage(index: Int) {
        val list = selectedImages.value ?: return
        // An index outside the list, such as -1 or the size, is ignored without a change.
        if (index in 0 until list.size) {
            list.removeAt(index)
            selectedImages.value = list
        }
    }

    fun addUploadedUrl(url: String) {
        uploadedUrls.add(url)
    }

    fun clearUploadedUrls() {
        uploadedUrls.clear()
    }

    fun joinUploadedUrls(): String = uploadedUrls.joinToString(",")

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun uploadImage(
        filePart: MultipartBody.Part,
        onError: (String) -> Unit
    ): Flow<String> = feedbackRepository.uploadImage(filePart, onError).filterNotNull()

    fun submitFeedback(
        content: String,
        images: String,
        onError: (String) -> Unit
    ): Flow<Boolean> = feedbackRepository.submitFeedback(content, images, onError)
}
