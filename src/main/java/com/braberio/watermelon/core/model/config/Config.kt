/*
 * Plain response models for announcements, broadcasts, machine and room addresses, QQ group
 * settings and the user's coin balance.
 */
package com.braberio.watermelon.core.model.config

data class Announcement(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val publishTime: Long = 0,
    val msgType: Int = 1
)

data class AnnouncementListResponse(val list: List<Announcement> = emptyList())

/**
 * BroadcastInfo is the only model here without default values, so both values must be given when
 * it is built in code.
 */
data class BroadcastInfo(val id: String, val content: String)

data class RoomAddress(val wsAddress: String = "")

/** A data centre of the machine list: its dispatch addresses and its rooms. */
data class MachineDataBean(
    val name: String = "",
    val dispatchAddress: String = "",
    val dispatchAddressBackUp: String = "",
    val roomList: List<RoomAddress> = emptyList()
)

data class QQGroupConfig(
    val qqGroupNumber: String = "",
    val qqGroupQRCode: String = "",
    val qqGroupKey: String = ""
)

/**
 * The balance fields are separate Ints for the card status and the two kinds of remaining coins.
 */
data class UseDetailData(
    val cardStatus: Int = 0,
    val residueCoin: Int = 0,
    val residueCyCoin: Int = 0
)
