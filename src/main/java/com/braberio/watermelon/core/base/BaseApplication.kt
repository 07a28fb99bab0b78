/*
 * Base Application that records itself and its base context in static fields as soon as it is
 * attached, then on create sets up logging, toasts, MMKV storage, the startup initializer, a
 * launch counter, screen adaptation, the X5 web environment and the channel and privacy SDKs. MMKV
 * is initialized before the launch counter and the privacy_status checks read from it, so the
 * steps in onCreate must keep this order. Subclasses supply the channel name. The OAID fetch and
 * the privacy SDK start only run when privacy_status is true in the default MMKV store. It also
 * serves as Coil's image loader factory.
 */
package com.braberio.watermelon.core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDexApplication
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.core.base.utils.ImageLoaderProvider
import com.braberio.watermelon.core.base.utils.LoggerInitializer
import com.braberio.watermelon.core.base.utils.ScreenSizeHelper
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import app.device.DeviceIdManager
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.utils.ScreenUtils
import startup.AppInitializer
import toast.ToastUtil
import toasthandler.ToastHandler

abstract class BaseApplication : MultiDexApplication(), ImageLoaderFactory {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: BaseApplication
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set here rather than in onCreate so that code running before onCreate can already use
        // it; this holds the base context, not the application object.
        context = base
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        LoggerInitializer.init()
        ToastUtil.attach(this)
        ToastUtil.setLogEnabled(false)
        ToastUtil.setHandler(ToastHandler())
        MMKV.initialize(this)
        AppInitializer.init(this)

        // ===== 记录应用启动次数 =====
        val launchCount = MMKV.defaultMMKV().decodeInt("app_launch_count", 0)
        // Read then write back: a missing key reads as 0, so the first launch stores 1.
        MMKV.defaultMMKV().encode("app_launch_count", launchCount + 1)

        initAutoSize()

        initX5Web()

        initChannelSdk()

        initPrivacySdk()
    }

    /**
     * 初始化自适应
     */
    private fun initAutoSize() {
        // The 375 dp width set here is only a starting value, because ScreenAdaptListener replaces
        // both design width and height before each page is adapted.
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)
            .setExcludeFontScale(true)
            .setLog(false)
            .setDesignWidthInDp(375)
            .getUnitsManager()
            .setSupportSP(false)
            .setDesignSize(1626f, 750f)
            .setSupportSubunits(Subunits.MM)
        
        //自定义设计图尺寸
        AutoSizeConfig.getInstance().setOnAdaptListener(ScreenAdaptListener())
    }

    /**
     * Picks the design size in dp from the orientation and the tablet check. For example, a phone
     * in landscape gets 667 x 360, and a tablet in portrait gets 600 x 1024.
     */
    private class ScreenAdaptListener : onAdaptListener {
        override fun onAdaptBefore(target: Any?, activity: Activity?) {
            // With no activity the design size from the last adaptation is left unchanged.
            if (activity == null) return
            try {
                // The screen size is read again on every adaptation so that a rotation is picked
                // up.
                val screenWidth = ScreenUtils.getScreenSize(activity)[0]
                val screenHeight = ScreenUtils.getScreenSize(activity)[1]
                AutoSizeConfig.getInstance().setScreenWidth(screenWidth)
                AutoSizeConfig.getInstance().setScreenHeight(screenHeight)
                val isTablet = ScreenSizeHelper.isTablet(activity)
                val orientation = activity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(if (isTablet) 1024 else 667)
                        .setDesignHeightInDp(if (isTablet) 600 else 360)
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(if (isTablet) 600 else 360)
                        .setDesignHeightInDp(if (isTablet) 1024 else 667)
                }
            } catch (e: Exception) {
                // On any failure the phone portrait size 360 x 667 is used, so adaptation still
                // goes ahead.
                Log.e("AutoSize", "onAdaptBefore 异常，降级到手机设计宽度", e)
                AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(667)
            }
        }

        override fun onAdaptAfter(target: Any?, activity: Activity?) {

        }
    }

    /**
     * 初始化渠道SDK
     */
    private fun initChannelSdk() {
        // 初始化渠道SDK，无渠道标识时使用 "official"
        val channelSdkName = getChannelName()
        // A null channel name and an empty one both fall back to "official".
        if (channelSdkName.isNullOrEmpty()) {
            DeviceIdManager.getInstance().init(this, "official")
        } else {
            DeviceIdManager.getInstance().init(this, channelSdkName)
        }
        // 已同意隐私协议时才获取 OAID
        if (MMKV.defaultMMKV().decodeBool("privacy_status")){
            // An absent privacy_status key reads as false, so the OAID is not fetched until
            // consent has been stored.
            DeviceIdManager.getInstance().fetchOaid(this)
        }
    }

    /**
     * 初始化隐私协议SDK
     *
     */
    private fun initPrivacySdk() {
        if (MMKV.defaultMMKV().decodeBool("privacy_status")) {
            PriviLioSdkManager.initSdk(this)
        }
    }


    //获取渠道SDK标识
    abstract fun getChannelName(): String?

    /**
     * 初始化腾讯X5 Web容器
     */
    private fun initX5Web() {
        // These TBS settings are handed over before initX5Environment is called, so they are in
        // place when the environment starts.
        val map = HashMap<String,Any>();
        map["use_speedy_classloader"] = true;
        map["use_dexloader_service"] = true;
        QbSdk.initTbsSettings(map);
        // Lets the X5 core download run over connections other than Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.initX5Environment(this, X5InitCallback())
    }

    /**
     * Coil calls this to get the app-wide loader, which is built by ImageLoaderProvider.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoaderProvider.buildImageLoader(this)
    }
}
