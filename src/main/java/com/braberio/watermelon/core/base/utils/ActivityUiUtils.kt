package com.braberio.watermelon.core.base.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

/**
 * Status bar and toolbar set-up shared by the screens.
 */
object ActivityUiUtils {

    /**
     * Lets the screen draw under a transparent status bar and moves the toolbar's content below
     * it by the status bar height.
     */
    fun setupToolbar(activity: Activity, toolbar: View) {
        BarUtils.transparentStatusBar(activity)
        toolbar.setPadding(
            toolbar.paddingLeft,
            toolbar.paddingTop + getStatusBarHeight(activity),
            toolbar.paddingRight,
            toolbar.paddingBottom
        )
    }

    /** A light status bar has dark icons, for screens with a light top. */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        BarUtils.setStatusBarLightMode(activity, light)
    }

    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun hideStatusBar(activity: Activity, hide: Boolean) {
        BarUtils.setStatusBarVisibility(activity, !hide)
    }
}
