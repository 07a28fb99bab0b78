package com.braberio.watermelon.core.model.config

data class Announcement(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val publishTime: Long = 0,
    val msgType: Int = 1
)

data class AnnouncementListResponse(val list: List<Announcement> = emptyList())

data class BroadcastInfo(val id: String, val content: String)

data class RoomAddress(val wsAddress: String = "")

data class MachineDataBean(val roomList: List<RoomAddress> = emptyList())

data class QQGroupConfig(
    val qqGroupNumber: String = "",
    val qqGroupQRCode: String = "",
    val qqGroupKey: String = ""
)

data class UseDetailData(
    val cardStatus: Int = 0,
    val residueCoin: Int = 0,
    val residueCyCoin: Int = 0
)
