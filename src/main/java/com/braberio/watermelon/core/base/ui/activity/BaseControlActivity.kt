package com.braberio.watermelon.core.base.ui.activity

import androidx.viewbinding.ViewBinding

/**
 * Base of the game streaming screen. The streaming fragment reports readiness and the measured
 * latency through it.
 */
abstract class BaseControlActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /** The stream is up and the game can take input. */
    abstract fun onGameReady()

    /** Shows the stream's frame rate, round-trip time and received bytes per second. */
    abstract fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long)

    fun updateLatencyInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) =
        setRemoteInfo(fps, rtt, bytesReceivedOnLine)

    /** Frees what the base holds: the loading popup. */
    open fun releaseResources() = hideLoading()
}
