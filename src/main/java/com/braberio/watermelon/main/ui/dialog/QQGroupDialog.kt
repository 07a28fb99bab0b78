/*
 * A centred popup 275 dp wide that shows a group number and a QR image taken from QQGroupConfig.
 * It has a close icon and an add button. The add button fires a deep-link Intent built from
 * config.qqGroupKey and shows a toast when no activity can be started. The QR image is fetched
 * asynchronously with Coil, straight into its ImageView.
 */
package com.braberio.watermelon.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.main.R
import com.lxj.xpopup.core.CenterPopupView
import toast.ToastUtil

@SuppressLint("ViewConstructor")
class QQGroupDialog(context: Context, private val config: QQGroupConfig) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_qq_group

    override fun getPopupWidth(): Int {
        // Fixed width: 275 dp converted to pixels by DpConverter.
        return DpConverter.dpToPx(context, 275)
    }

    override fun onCreate() {
        findViewById<View>(R.id.btn_add_qq_group).setOnClickListener(::onAddGroupClicked)
        findViewById<View>(R.id.iv_close_dialog).setOnClickListener(::onCloseClicked)
        findViewById<TextView>(R.id.tv_qq_group_number).apply {
            text = context.getString(res.R.string.qq_group_number, config.qqGroupNumber)
        }

        findViewById<ImageView>(R.id.iv_qr_code).apply {
            val url = config.qqGroupQRCode
            val imageLoader = Coil.imageLoader(context)
            // enqueue returns at once and Coil fills the ImageView when the load completes, so the
            // popup can appear before the image does.
            val request = ImageRequest.Builder(context).data(url).target(this).build()
            imageLoader.enqueue(request)
        }
    }

    private fun onCloseClicked(ignored: View) {
        dismiss()
    }

    private fun onAddGroupClicked(ignored: View) {
        // The toast appears only when openQqGroup reports that the launch failed.
        if (!openQqGroup(config.qqGroupKey)) {
            ToastUtil.show(res.R.string.add_qq_group_failed)
        }
    }

    private fun openQqGroup(key: String): Boolean {
        val intent = Intent()
        // The key is put unencoded at the end of the fixed URI. The Intent carries only data and
        // no explicit action.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")

        // startActivity throws when no installed app handles the URI. Any exception here becomes
        // false, so the click handler can show a toast instead of crashing.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object QQGroupDialogFactory
}
