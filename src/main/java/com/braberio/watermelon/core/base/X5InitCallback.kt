package com.braberio.watermelon.core.base

import android.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * Reports the end of the X5 web core set-up. When the X5 core fails to load, WebView falls back
 * to the system web view.
 */
class X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        Log.d("X5Init", "core init finished")
    }

    override fun onViewInitFinished(isX5: Boolean) {
        Log.d("X5Init", "view init finished, x5 core: $isX5")
    }
}
