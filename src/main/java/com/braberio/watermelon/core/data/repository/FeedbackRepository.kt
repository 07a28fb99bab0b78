/*
 * Feedback submission is split into two steps: upload each image to get a path, then submit text
 * with the images.
 */
package com.braberio.watermelon.core.data.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

interface FeedbackRepository {
    fun uploadImage(
        filePart: MultipartBody.Part,
        onError: (String) -> Unit
    ): Flow<String?>

    fun submitFeedback(
        content: String,
        images: String,
        onError: (String) -> Unit
    ): Flow<Boolean>
}
