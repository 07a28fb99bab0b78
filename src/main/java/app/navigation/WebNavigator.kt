/*
 * Opens web screens by building a postcard for the single "/main/activity/web" route and attaching
 * extras for that screen to read. The recharge page reuses openWebPage with a URL built from the
 * base URL, while the pay entrance sends a parcelable bean instead of a URL.
 */
package app.navigation

import com.alibaba.android.arouter.launcher.ARouter
import android.util.Log
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

object WebNavigator {
    fun initialize() {
    }

    /**
     * The URL is rebuilt from AppConfig.baseUrl on each call, so a base URL assigned later still
     * applies.
     */
    fun openRechargePage(showToolbar: Boolean, webFrom: Int = -1) {
        openWebPage(
            AppConfig.WebUrls.rechargeUrl,
            showToolbar = showToolbar,
            webFrom = webFrom
        )
    }

    fun openPayEntranceWeb(payEntranceAppBean: PayEntranceAppBean, showToolbar: Boolean = false) {
        val postcard = ARouter.getInstance().build("/main/activity/web")
        postcard.withParcelable("pay_entrance_app_data", payEntranceAppBean)
        postcard.withBoolean("show_toolbar", showToolbar)
        postcard.navigation()
    }

    fun openWebPage(
        webUrl: String,
        showToolbar: Boolean = false,
        title: String = "",
        params: String = "",
        webFrom: Int = -1
    ) {
        Log.i("toWebPage", "webUrl: $webUrl")
        val postcard = ARouter.getInstance().build("/main/activity/web")
        postcard.withString("web_url", webUrl)
        postcard.withBoolean("show_toolbar", showToolbar)
        postcard.withString("title", title)
        postcard.withString("params", params)
        postcard.withInt("web_from", webFrom)
        postcard.navigation()
    }
}
