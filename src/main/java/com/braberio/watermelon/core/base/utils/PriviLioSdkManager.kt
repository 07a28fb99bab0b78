/*
 * Process-wide singleton that wraps PriviLioManager and holds one cloud-game video view plus
 * session data. The expected order is initSdk, createVideoView, then setSession to store a pending
 * SignInfo. startPendingGame consumes it once and calls startGame, which parses the user JSON,
 * hands it to the view and plays with a parameter bundle. View calls are null-safe, so they do
 * nothing when no view exists.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.device.DeviceIdManager
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.SignInfo
import com.media.atkit.PriviLioManager
import com.media.atkit.Constants
import com.media.atkit.beans.UserInfo
import com.media.atkit.widgets.PriviLioVideoView
import com.media.sdk.webrtc.RendererCommon
import logging.AppLogger
import org.json.JSONObject

object PriviLioSdkManager {
    private const val TAG = "PriviLioSdk" // 日志标签
    private var videoView: PriviLioVideoView? = null // 安同自定义视频播放视图
    private var gameBean: GameBean? = null // 游戏实体类
    private var gameId: String? = null // 游戏 ID
    private var userId: String = "" // 用户 ID
    private var userToken: String = "" // 用户登录 Token
    private var defaultText: String = ""

    // 保存待启动的游戏数据
    private var pendingSignInfo: SignInfo? = null


    // 初始化 SDK
    fun initSdk(context: Context) {
        Constants.IS_DEBUG = false // 是否开启调试模式
        Constants.AK_DEBUG = false // AK调试开关
        Constants.IS_TV = false // 是否为 TV 版本

        val deviceId = DeviceIdManager.getInstance().getDeviceId()
        // The same channel string is sent as appChannel in startGame.
        PriviLioManager.getInstance().init(context, "mjb", deviceId)
    }


    //创建游戏视频视图
    fun createVideoView(context: Context) {
        // A second call keeps the existing view, even when given a different context.
        if (videoView != null) return
        videoView = PriviLioVideoView(context)
    }


    fun getGameBean(): GameBean? = gameBean
    fun getVideoView(): PriviLioVideoView? = videoView

    fun setGameBean(bean: GameBean?) {
        gameBean = bean
    }


    fun startPendingGame() {
        val sign = pendingSignInfo ?: return
        // The pending info is cleared before starting, so a repeated call will not start the game
        // again. If startGame throws, the info is already gone.
        pendingSignInfo = null
        startGame(sign)
    }

    fun setSession(userId: String, userToken: String, signInfo: SignInfo) {
        this.userId = userId
        this.userToken = userToken
        this.gameId = signInfo.gameID
        this.pendingSignInfo = signInfo
    }

    //释放游戏视频视图
    fun destroyVideoView() {
        // The view is destroyed whether or not it is attached, and it is detached from its parent
        // if it has one.
        videoView?.let {
            it.onDestroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoView = null
    }


    //启动游戏
    fun startGame(model: SignInfo) {
        // userInfo must be non-null JSON containing userID and flag, or this throws. userToken is
        // optional.
        val userObj = JSONObject(model.userInfo!!)
        val info = UserInfo()
        info.userId = userObj.getString("userID")
        if (userObj.has("userToken")) {
            info.userToken = userObj.getString("userToken")
        }
        info.flag = userObj.getInt("flag")
        // If no view exists, the info and bundle are still built but nothing plays.
        videoView?.setUserInfo(info)
        val params = Bundle().apply {
            putInt("playingtime", Int.MAX_VALUE)
            putInt("viewResolutionWidth", 1920)
            putInt("viewResolutionHeight", 1080)
            putBoolean("isArchive", false)
            putString("protoData", model.protoData)
            putBoolean("autoPlayAudio", true)
            putString("businessGameId", model.businessGameId)
            putInt("resolutionId", 4)
            putString("extraId", "")
            putString("pinCode", "")
            putString("playToken", "")
            putString("appChannel", "mjb")
            putBoolean("isPortrait", false)
            putString("sign", model.sign)
            // 10 * 60 = 600.
            putInt("noInputTimeout", 10 * 60)
            putString("pkgName", model.gameID)
            putString("signType", model.signType)
            // timeStamp must be non-null and convertible by toLong, or building the bundle throws.
            putLong("timestamp", model.timeStamp!!.toLong())
        }
        AppLogger.info("gameDetail: bundle:$params")
        videoView?.play(params)
    }


    //回收游戏视频视图
    fun recycleVideoView() {
        // Unlike destroyVideoView, onDestroy runs only when the view has a parent. A detached view
        // is just dropped.
        videoView?.let {
            (it.parent as? ViewGroup)?.let { group ->
                it.onDestroy()
                group.removeView(it)
            }
        }
        videoView = null
    }

    // 停止游戏
    fun stopGame() {
        videoView?.stopGame()
    }


    // 恢复游戏进程
    fun resumeGame() {
        videoView?.resumeGameProcess()
    }

    // 获取当前播放 Token（优先从 PriviLioManager 获取，备用从视图获取）
    fun getPlayToken2(): String {
        // Failures from either source are swallowed. A null or blank manager token falls back to
        // the view's token, a blank view token is returned as is, and null becomes "".
        val tokenFromManager = runCatching { PriviLioManager.getInstance().playToken }.getOrNull()
        if (!tokenFromManager.isNullOrBlank()) {
            return tokenFromManager
        }
        val tokenFromView = runCatching { videoView?.playToken }.getOrNull()
        return tokenFromView ?: ""
    }


    //获取SDK版本号
    fun getSdkVersionName(): String {
        val version = PriviLioManager.getInstance().version
        val sdkVersion = PriviLioManager.getInstance().sdkVersion
        // For example, version 3 and sdkVersion 1.2 give "V3_1.2".
        return "V${version}_$sdkVersion"
    }

    // 设置视频画面的缩放模式
    fun setScalingMode(mode: Int) {
        // Mode 1 fills, 2 balances, and any other value, including 0, fits.
        val scaleType = when (mode) {
            1 -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
            2 -> RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
            else -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
        }
        videoView?.setScalingType(scaleType)
    }

    //让游戏视图离开队列
    fun leaveQueue() {
        videoView?.leaveQueue()
    }
}
