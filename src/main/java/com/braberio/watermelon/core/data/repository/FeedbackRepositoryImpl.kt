/*
 * Sends feedback to the API in two steps. uploadImage posts a multipart file and emits the
 * returned path. submitFeedback builds a JSON body from the content, the image string, the stored
 * user's phone and the app version. Each flow runs its request on ioDispatcher, emits only on a
 * code 200 response and otherwise calls onError. In that case the flow finishes without emitting
 * anything.
 */
package com.braberio.watermelon.core.data.repository

import api.service.ApiRepository
import app.settings.UserStore
import com.blankj.utilcode.util.AppUtils
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FeedbackRepositoryImpl(
    private val client: ApiRepository,
    private val ioDispatcher: CoroutineDispatcher
) : FeedbackRepository {

    override fun uploadImage(
        filePart: MultipartBody.Part,
        onError: (String) -> Unit
    ): Flow<String?> = flow {
        // This suspends until the network call returns an ApiResponse that sandwich can branch on.
        val response = client.uploadFile(filePart)
        response.suspendOnSuccess {
            // A 200 code with a null data object counts as an error here, so the caller gets
            // onError with the server message rather than a null path.
            if (this.data.code == 200 && this.data.data != null) {
                emit(this.data.data!!.path)
            } else {
                onError(this.data.message)
            }
        }.onFailure {
            onError(this.message())
        }
    }.flowOn(ioDispatcher)

    override fun submitFeedback(
        content: String,
        images: String,
        onError: (String) -> Unit
    ): Flow<Boolean> = flow {
        val userInfo = UserStore.getUserInfo()
        // With no stored user, an empty phone string is sent instead of omitting the key.
        val phone = userInfo?.phone ?: ""
        val appVer = AppUtils.getAppVersionName()

        val body = JSONObject().apply {
            put("phone", phone)
            put("content", content)
            // Images go as one string field, so the caller must already have joined the uploaded
            // paths.
            put("image", images)
            put("appVer", appVer)
        }.toString()

        val requestBody = body.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.saveCustomKeyInput(requestBody)
        response.suspendOnSuccess {
            // The flow never emits false; callers detect failure only through onError.
            if (this.data.code == 200) {
                emit(true)
            } else {
                onError(this.data.message)
            }
        }.onFailure {
            onError(this.message())
        }
    }.flowOn(ioDispatcher)
}
