/*
 * A bottom popup that shows a payment web page inside a WebFragment. create() builds the page URL
 * from the PayEntranceAppBean, the user id and the device key. It puts that URL and a height into
 * a Bundle and shows the popup through XPopup. onCreate reads the URL back, routes the fragment's
 * three callbacks to the optional Bridge and commits the fragment into R.id.fragment_container.
 * Each callback closes the popup, and onDismiss then removes the fragment. The context must be a
 * FragmentActivity, because both onCreate and onDismiss cast it.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.web.WebFragment
import com.lxj.xpopup.core.BottomPopupView
import app.device.DeviceIdManager
import app.navigation.Bridge
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import res.R
import app.settings.UserStore

class PayWebBottomDialog(
    context: Context,
    private val bundle: Bundle,
    private val listener: Bridge?
) : BottomPopupView(context) {

    /**
     * Assigned only in onCreate; onDismiss reads it, so it relies on onCreate having run before
     * any dismissal.
     */
    private lateinit var webFragment: WebFragment

    // Removes the hosted web fragment again.
    override fun onDismiss() {
        (context as FragmentActivity)
            .supportFragmentManager
            .beginTransaction()
            .remove(this.webFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreate() {
        // A bundle without "extra_url" gives the fragment an empty URL rather than failing here.
        val url = bundle.getString("extra_url") ?: ""

        webFragment = WebFragment.newInstance(url, 1)
        // Each callback forwards to the optional listener and then calls dismiss(). With a null
        // listener, dismiss() still runs.
        webFragment.setListener(object : WebFragment.WebListener {
            override fun onCancel() {
                listener?.cancel()
                dismiss()
            }

            override fun onInfo(info: String) {
                listener?.onMessage(info)
                dismiss()
            }

            override fun onExecute() {
                listener?.execute()
                dismiss()
            }
        })

        // commit() throws if the activity has already saved its state, so onCreate must run while
        // the activity is active. The back-stack entry is named after WebFragment's simple class
        // name.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, webFragment)
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(WebFragment::class.simpleName)
        transaction.commit()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_web_bottom
    }

    /**
     * The bundle holds the height in dp. getFloat returns 0f for a missing key, which selects the
     * parent's popup height instead. With the 540f stored by create(), the limit is 540 dp
     * converted to pixels for the screen.
     */
    override fun getMaxHeight(): Int {
        val size = this.bundle.getFloat("dialog_height")
        if (size == 0f) {
            return super.getPopupHeight()
        }
        return me.jessyan.autosize.utils.AutoSizeUtils.dp2px(context, size)
    }

    companion object PayWebBottomDialogFactory {
        fun create(context: Context,
                   payEntranceAppBean: PayEntranceAppBean,
                   payWebBottomDialogListener: Bridge? = null,
                   head: Int = 0
        ): PayWebBottomDialog {
            // The !! throws if UserStore has no user info, so create() needs that to be set first.
            val uid = UserStore.getUserInfo()!!.userId
            val deviceKey = DeviceIdManager.getInstance().deviceKey
            // Every parameter, the first one included, is joined with "&". This means payUrl must
            // already carry a query string. user_type is always sent with no value.
            val url = payEntranceAppBean.payUrl + "&userid=" + uid + "&user_type=&id=" + payEntranceAppBean.activeId + "&head=" + head + "&title=" + payEntranceAppBean.payName + "&channel_id=" + deviceKey + "&position=" + payEntranceAppBean.position + "&adId=" + payEntranceAppBean.id

            val bundle = Bundle()
            bundle.putString("extra_url", url)
            // Read back by getMaxHeight as the popup's maximum height in dp.
            bundle.putFloat("dialog_height", 540f)
            bundle.putParcelable("PAY_ENTRANCE_APP_DATA", payEntranceAppBean)

            // The cast throws if show() returns anything other than a PayWebBottomDialog.
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .isViewMode(true)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(PayWebBottomDialog(context, bundle, payWebBottomDialogListener))
                .show() as PayWebBottomDialog
        }
    }
}
