/*
 * Models for the activity, check-in and share-video responses. ActivityItem is made Parcelable by
 * hand, so its write order and read order must match.
 */
package com.braberio.watermelon.core.model.activity

import android.os.Parcel
import android.os.Parcelable

data class ActivityItem(
    val id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val rules: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written as Int id and then three strings. createFromParcel reads them back in
        // this exact order, so adding a field means changing both places.
        dest.writeInt(id); dest.writeString(name); dest.writeString(description); dest.writeString(rules)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ActivityItem> {
        /**
         * Reads in writeToParcel's order. Null strings stay null, which the nullable properties
         * allow.
         */
        override fun createFromParcel(p: Parcel) = ActivityItem(p.readInt(), p.readString(), p.readString(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<ActivityItem>(size)
    }
}

data class ActivityListResponse(val list: List<ActivityItem> = emptyList())

data class CheckInResult(val duration: Int = 0)

data class CheckInStatus(
    val consecutiveDays: Int = 0,
    val totalDuration: Int = 0,
    val todayChecked: Boolean = false,
    val todayReward: Int = 0
)

data class ShareVideoRecord(
    val id: Int = 0,
    val activityID: Int = 0,
    val videoURL: String? = null,
    val status: Int = 0,
    val createdTime: Long = 0
)

data class ShareVideoListResponse(val list: List<ShareVideoRecord> = emptyList())
