package com.braberio.watermelon.core.model

/** Envelope of the wm_open calls (success on code 200) and the cloud_pc calls (success on code 0). */
data class BaseResultV1<T>(
    val code: Int = 0,
    val message: String = "",
    val info: Any? = null,
    val data: T? = null
)

/** Envelope of the v2 cloud_pc calls. */
data class BaseResultV2<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T? = null
)

data class UploadFileResult(val path: String = "")

data class Game(val logoDetail: String? = null)
