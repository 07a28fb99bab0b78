package com.braberio.watermelon.core.model.pay

import android.os.Parcel
import android.os.Parcelable

/** payKind 1: payUrl in the web page; 2/3: payUrl in the bottom pay dialog; url is the advert image. */
data class PayEntranceAppBean(
    val id: Int = 0,
    val activeId: Int = 0,
    val payKind: Int = 0,
    val payUrl: String = "",
    val payName: String = "",
    val position: String = "",
    val url: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id); dest.writeInt(activeId); dest.writeInt(payKind)
        dest.writeString(payUrl); dest.writeString(payName); dest.writeString(position); dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PayEntranceAppBean> {
        override fun createFromParcel(p: Parcel) = PayEntranceAppBean(
            p.readInt(), p.readInt(), p.readInt(), p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: ""
        )
        override fun newArray(size: Int) = arrayOfNulls<PayEntranceAppBean>(size)
    }
}

data class PayEntranceOrderState(val isPaidOrder: Boolean = false)

/** The order the server created for an app payment. */
data class PayDto(val order_number: String = "", val pay_info: String = "")

data class PayOrderInfo(val order_number: String = "", val status: Int = 0, val money: String = "")
