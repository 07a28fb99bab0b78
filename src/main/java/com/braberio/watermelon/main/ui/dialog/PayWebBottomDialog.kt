package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.web.AboutUsInjector
import com.lxj.xpopup.core.BottomPopupView
import app.device.DeviceIdManager
import app.navigation.BridgeBase
import o00OOO0.OooO_2
import ui.widget.OooO0OO_2
import res.R
import app.settings.UserStore

class PayWebBottomDialog(
    context: Context,
    private val bundle: Bundle,
    private val listener: BridgeBase?
) : BottomPopupView(context) {

    private lateinit var webFragment: AboutUsInjector

    // Removes the hosted web fragment again.
    override fun Oooo() {
        (context as FragmentActivity)
            .supportFragmentManager
            .beginTransaction()
            .OooOOo0(this.webFragment)
            .OooOO0()
    }

    override fun onCreate() {
        // A missing "extra_url" becomes an empty string, so the fragment is still created instead
        // of failing here.
        val url = bundle.getString("extra_url") ?: ""

        webFragment = AboutUsInjector.newInstance(url, 1)
        // Each callback forwards to the optional listener and then calls OooOoO(). With a null
        // listener, OooOoO() still runs.
        webFragment.setListener(object : AboutUsInjector.WebListener {
            override fun onCancel() {
                listener?.cancel()
                OooOoO()
            }

            override fun onInfo(info: String) {
                listener?.process(info)
                OooOoO()
            }

            override fun onExecute() {
                listener?.execute()
                OooOoO()
            }
        })

        // The cast assumes the popup was built with a FragmentActivity context. Any other context
        // throws ClassCastException.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        // The FragmentManager needs a view with id fragment_container in the hierarchy when this
        // transaction runs.
        transaction.OooOOo(R.id.fragment_container, webFragment)
        transaction.OooOo0(true)
        transaction.OooO0oO(AboutUsInjector::class.simpleName)
        transaction.OooO()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_web_bottom
    }

    override fun getMaxHeight(): Int {
        // getFloat returns 0f for an absent key, so a missing or zero height falls back to
        // super.getPopupHeight(). create() stores 540f, which is converted from dp to pixels.
        val size = this.bundle.getFloat("dialog_height")
        if (size == 0f) {
            return super.getPopupHeight()
        }
        return me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, size)
    }

    companion object PayWebBottomDialogFactory {
        fun create(context: Context,
                   payEntranceAppBean: PayEntranceAppBean,
                   payWebBottomDialogListener: BridgeBase? = null,
                   head: Int = 0
        ): PayWebBottomDialog {
            // The !! throws NullPointerException when UserStore has no userInfo, so create needs a
            // logged-in user.
            val uid = UserStore.userInfo!!.userId
            val deviceKey = DeviceIdManager.instance.deviceKey
            // The first appended parameter starts with "&", so payUrl must already carry its own
            // query part. Values are joined as they are, and user_type is always sent empty.
            val url = payEntranceAppBean.payUrl + "&userid=" + uid + "&user_type=&id=" + payEntranceAppBean.activeId + "&head=" + head + "&title=" + payEntranceAppBean.payName + "&channel_id=" + deviceKey + "&position=" + payEntranceAppBean.position + "&adId=" + payEntranceAppBean.id

            val bundle = Bundle()
            bundle.putString("extra_url", url)
            bundle.putFloat("dialog_height", 540f)
            bundle.putParcelable("PAY_ENTRANCE_APP_DATA", payEntranceAppBean)

            // The cast throws if OoooOO0() returns anything other than a PayWebBottomDialog.
            return OooO_2.OooO00o_2(context)
                .OooO0oo(false)
                .OooO(false)
                .OooOOo0(true)
                .OooO0oO(false)
                .OooOO0(false)
                .OooOo00(OooO0OO_2.TranslateFromBottom)
                .OooO0OO(PayWebBottomDialog(context, bundle, payWebBottomDialogListener))
                .OoooOO0() as PayWebBottomDialog
        }
    }
}
