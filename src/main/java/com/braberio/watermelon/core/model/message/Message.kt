/*
 * Feedback message models. MessageItem is made Parcelable by hand and writes its replies inline,
 * as a count followed by each reply's three fields.
 */
package com.braberio.watermelon.core.model.message

import android.os.Parcel
import android.os.Parcelable

data class ReplyItem(
    val content: String = "",
    val createdTime: Long = 0,
    val exchangeCode: String = ""
)

/** status 3/4 = replied; image holds the attached image URLs. */
data class MessageItem(
    val id: Int = 0,
    val content: String = "",
    val createdTime: Long = 0,
    val status: Int = 0,
    val image: String = "",
    val replies: List<ReplyItem> = emptyList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id); dest.writeString(content); dest.writeLong(createdTime); dest.writeInt(status); dest.writeString(image)
        // The count comes first so that createFromParcel knows how many replies to read. For
        // example, 2 replies write 2 and then six values.
        dest.writeInt(replies.size)
        replies.forEach { dest.writeString(it.content); dest.writeLong(it.createdTime); dest.writeString(it.exchangeCode) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MessageItem> {
        /**
         * Null strings are read back as "" to fit the non-null properties, so a round trip never
         * restores null.
         */
        override fun createFromParcel(p: Parcel) = MessageItem(
            p.readInt(), p.readString() ?: "", p.readLong(), p.readInt(), p.readString() ?: "",
            List(p.readInt()) { ReplyItem(p.readString() ?: "", p.readLong(), p.readString() ?: "") }
        )
        override fun newArray(size: Int) = arrayOfNulls<MessageItem>(size)
    }
}

data class MessageListResponse(val list: List<MessageItem> = emptyList())
