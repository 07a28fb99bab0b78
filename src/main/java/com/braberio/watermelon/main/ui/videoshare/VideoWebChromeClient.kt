/*
 * Returns a blank 1×1 bitmap as the video poster, so the X5 WebView draws no default poster before
 * playback.
 */
package com.braberio.watermelon.main.ui.videoshare

import android.graphics.Bitmap
import com.tencent.smtt.sdk.WebChromeClient

/**
 * 视频预览用：视频开始播放前不显示内核默认的灰色海报
 */
class VideoWebChromeClient : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
