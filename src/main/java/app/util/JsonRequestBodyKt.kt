package app.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// The body is always sent as application/json; mediaType is not used.
fun JSONObject.toJsonRequestBody(mediaType: MediaType?): RequestBody =
    toString().toRequestBody("application/json".toMediaTypeOrNull())
