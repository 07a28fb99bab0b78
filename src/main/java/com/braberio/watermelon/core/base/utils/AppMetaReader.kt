package com.braberio.watermelon.core.base.utils

import android.content.Context
import android.content.pm.PackageManager

object AppMetaReader {
    
    /**
     * 从 AndroidManifest 中读取指定的 meta-data 值
     * @param context Context
     * @param key meta-data 的 key
     * @return String? meta-data 的值，如果不存在则返回 null
     */
    fun getMetaData(context: Context, key: String): String? {
        // Reads the metadata of this app's own package.
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Returns null when the key is absent or its value is not a String.
        return applicationInfo.metaData.getString(key)
    }
    
    /**
     * 从 AndroidManifest 中读取 APP_ID
     * @param context Context
     * @return String? APP_ID，如果不存在则返回 null
     */
    fun getAppId(context: Context): String? {
        return getMetaData(context, "APP_ID")
    }
}
