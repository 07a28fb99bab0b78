/*
 * Login models: the app logo, the captcha, the token response and the user profile. AppInfo and
 * UserInfo are made Parcelable by hand, so each writeToParcel must write its fields in the exact
 * order that its createFromParcel reads them.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable

data class AppInfo(val wLogo: String? = null) : Parcelable {
    /**
     * Writes the single string. createFromParcel reads it back as the only constructor argument.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(wLogo)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(p: Parcel) = AppInfo(p.readString())
        override fun newArray(size: Int) = arrayOfNulls<AppInfo>(size)
    }
}

data class CaptchaImg(val captchaId: String? = null, val picPath: String? = null)

data class LoginResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val expiresIn: Long = 0,
    val user: UserInfo? = null
)

/** duration: remaining play time; expires: end of the time card, seconds (compared with ConfigResp.time). */
data class UserInfo(
    val userId: String? = null,
    val phone: String? = null,
    val idCard: String? = null,
    val duration: Int = 0,
    val expires: Long = 0,
    val unreadCount: Int = 0,
    val channelCode: String? = null
) : Parcelable {
    /**
     * Writes three strings, then Int duration, Long expires and Int unreadCount, then channelCode.
     * createFromParcel reads the same sequence into the constructor's positional parameters, so
     * swapping two Ints here would silently swap their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId); dest.writeString(phone); dest.writeString(idCard)
        dest.writeInt(duration); dest.writeLong(expires); dest.writeInt(unreadCount); dest.writeString(channelCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(p: Parcel) =
            UserInfo(p.readString(), p.readString(), p.readString(), p.readInt(), p.readLong(), p.readInt(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
    }
}
