/*
 * Opens control and search screens through ARouter paths; the two control screens start for a
 * result from the given activity.
 */
package app.navigation

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity

object ControlNavigator {

    /**
     * Both control screens use request code 888, so the caller's result handler cannot tell them
     * apart by code.
     */
    fun openPrivilioControl(activity: Activity, isReconnect: Boolean = false) {
        val postcard = ARouter.getInstance().build("/control/privilio")
        postcard.withBoolean("isReconnect", isReconnect).navigation(activity, 888)
    }

    fun openKaopuyunControl(activity: Activity) {
        val router = ARouter.getInstance()
        val postcard = router.build("/control/kaopuyun")
        postcard.navigation(activity, 888)
    }

    fun openSearch() {
        ARouter.getInstance().build("/main/activity/search").navigation()
    }
}
