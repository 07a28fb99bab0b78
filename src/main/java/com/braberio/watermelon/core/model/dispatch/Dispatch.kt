/*
 * Models for the dispatch flow: reconnect state, the remote logout result, the queue position, the
 * assigned machine's addresses and the listed data centres.
 */
package com.braberio.watermelon.core.model.dispatch

data class CloudGameReconnectState(val roomId: Int = 0, val userId: String = "")

data class LogoutRemoteBean(val code: Int = 0, val msg: String? = null)

/**
 * Every count and wait value defaults to zero, so a missing field reads as an empty queue.
 */
data class DispatchQueueInfo(
    val isUseFastQueueProp: Boolean = false,
    val lastUserWaitSecond: Int = 0,
    val totalNum: Int = 0,
    val waitFastQueueNum: Int = 0,
    val waitNum: Int = 0,
    val waitSecond: Int = 0,
    val waitVipNum: Int = 0
)

/**
 * Each websocket and WebRTC address has a backup field next to it, wsBakAddress and
 * webrtcBakAddress.
 */
data class DispatchDevSuccessInfo(
    val hostname: String = "",
    val wsAddress: String = "",
    val wsBakAddress: String = "",
    val webrtcAddress: String = "",
    val webrtcBakAddress: String = "",
    val coturn: String = "",
    val configId: Int = 0,
    val id: Int = 0,
    val dcType: Int = 0
)

/** One data centre of the dispatch check_dc_list. */
data class DispatchMachineInfo(
    val id: Int = 0,
    val name: String = "",
    val address: String = ""
)
