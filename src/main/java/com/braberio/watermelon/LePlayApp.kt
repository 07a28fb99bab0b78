package com.braberio.watermelon

import app.channel.AppChannelReader

class LePlayApp : Hilt_LePlayApp() {

    // 渠道标识取自安装包写入的渠道信息，未写入时为 null
    override fun getChannelName(): String? = AppChannelReader.getChannel(this)
}
