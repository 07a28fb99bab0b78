package com.braberio.watermelon.core.common.provider

import android.content.Context
import androidx.annotation.Keep
import app.navigation.AppConfig
import app.settings.TokenStore
import com.alibaba.android.arouter.launcher.ARouter

@Keep
object LoginServiceProvider {

    /**
     * Logged in means an access token is stored; an expired one is found out by the first request
     * that the server rejects.
     */
    fun isLogin(): Boolean = !TokenStore.tokenInfo.isNullOrEmpty()

    /**
     * The kw and xigua channels log in through WeChat; every other channel uses the phone login.
     */
    fun login(context: Context) {
        val loginPath = when (AppConfig.channel) {
            "kw", "xigua" -> "/login/activity/loginWx"
            else -> "/login/activity/login"
        }
        ARouter.getInstance().build(loginPath).navigation(context)
    }
}
