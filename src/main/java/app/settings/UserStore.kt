/*
 * Persists user info and app info as Parcelables in MMKV and pushes each write through a LiveData
 * that screens can observe. The getters decode from storage. The LiveData objects start empty and
 * are never seeded from storage, so they only carry values written during this process.
 */
package app.settings

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.tencent.mmkv.MMKV

object UserStore {
    /**
     * Captured once on first use of the object, so MMKV must be initialized before any member here
     * is touched.
     */
    private var mmkv: MMKV = MMKV.defaultMMKV()
    private val userInfoLiveData: MutableLiveData<UserInfo> = MutableLiveData()
    private val appInfoLiveData: MutableLiveData<AppInfo> = MutableLiveData()

    fun clearUserInfo() {
        mmkv.encode("user_info_data", "")
        userInfoLiveData.postValue(null)
    }

    fun getAppInfo(): AppInfo? {
        return mmkv.decodeParcelable("app_info_data", AppInfo::class.java).also {
            Log.d("MMKV", "UserManager.getAppInfo: $it")
        }
    }

    fun getAppInfoLiveData(): LiveData<AppInfo> = appInfoLiveData

    fun getUserInfo(): UserInfo? {
        return mmkv.decodeParcelable("user_info_data", UserInfo::class.java).also {
            Log.d("MMKV", "UserManager.getUserInfo: $it")
        }
    }

    fun setAppInfo(appInfo: AppInfo?) {
        val result: Boolean = mmkv.encode("app_info_data", appInfo)
        Log.d("getAppInfo", "encode result = $result")
        // Unlike setUserInfo, this skips the post when nothing observes, so a later observer gets
        // no value or an older one and must call getAppInfo for the current value.
        appInfoLiveData.apply {
            if (hasObservers()) {
                postValue(appInfo)
            }
        }
    }

    fun getUserInfoLiveData(): LiveData<UserInfo> = userInfoLiveData

    fun setUserInfo(userInfo: UserInfo?) {
        val result = mmkv.encode("user_info_data", userInfo)
        Log.d("getUserInfo", "encode result = $result")
        // postValue works from any thread; if several posts arrive before the main thread runs,
        // observers see only the last.
        userInfoLiveData.postValue(userInfo)
    }
}
