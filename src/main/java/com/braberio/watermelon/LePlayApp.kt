package com.braberio.watermelon

import app.channel.AppChannelReader
import app.navigation.AppConfig

class LePlayApp : Hilt_LePlayApp() {

    override fun onCreate() {
        // The channel is known from the start: login and the bottom tabs differ by channel.
        AppConfig.channel = getChannelName() ?: ""
        super.onCreate()
    }

    // 渠道标识取自安装包写入的渠道信息，未写入时为 null
    override fun getChannelName(): String? = AppChannelReader.getChannel(this)
}
