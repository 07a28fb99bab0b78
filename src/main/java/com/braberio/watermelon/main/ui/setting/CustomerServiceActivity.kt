/*
 * Shows a customer-service contact screen. initView sets up the toolbar and starts the load, and
 * the view model supplies contact data as a flow. Each non-empty field in that data reveals its
 * row, and then the divider of the first visible row is hidden. The QQ button tries to open a
 * group card in an external app and falls back to copying the number, while the WeChat button
 * copies its value.
 */
package com.braberio.watermelon.main.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.main.databinding.ActivityCustomerServiceBinding
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import toast.ToastUtil

@Route(path = "/main/activity/customer_service")
@AndroidEntryPoint
class CustomerServiceActivity : Hilt_CustomerServiceActivity<ActivityCustomerServiceBinding>() {

    /**
     * Scoped to this Activity by viewModels(), so the instance outlives configuration changes.
     */
    private val viewModel: AboutUsViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        loadContactInfo()
    }

    private fun loadContactInfo() {
        lifecycleScope.launch {
            // The error lambda blocks its calling thread until the toast has run on the main
            // dispatcher. Each emitted response is applied to the views, and collection ends when
            // lifecycleScope is cancelled.
            viewModel.contactInfo { errorInfo ->
                runBlocking(Dispatchers.Main) { ToastUtil.show(errorInfo) }
            }
                .collect { response -> applyContact(response) }
        }
    }

    private fun applyContact(response: ContactResponse) {
        // A response without data leaves every row at its layout default, and hideLeadingDivider
        // is not reached.
        val info = response.data ?: return

        // Company
        info.company?.takeIf { it.isNotEmpty() }?.let {
            binding.llCompany.visibility = View.VISIBLE
            binding.dividerCompany.visibility = View.VISIBLE
            binding.tvCompany.text = it
        }

        // QQ
        info.qq?.takeIf { it.isNotEmpty() }?.let { qq ->
            binding.llQq.visibility = View.VISIBLE
            binding.dividerQq.visibility = View.VISIBLE
            binding.tvQq.text = qq
            // Unlike the WeChat button, this one is relabeled and opens the group rather than
            // copying.
            binding.btnCopyQq.text = "加群"
            binding.btnCopyQq.setOnClickListener { openQqGroup(qq) }
        }

        // WeChat
        info.wechat?.takeIf { it.isNotEmpty() }?.let { wechat ->
            binding.llWechat.visibility = View.VISIBLE
            binding.dividerWechat.visibility = View.VISIBLE
            binding.tvWechat.text = wechat
            binding.btnCopyWechat.setOnClickListener { copyToClipboard("微信", wechat) }
        }

        // Phone
        info.tel?.takeIf { it.isNotEmpty() }?.let {
            binding.llPhone.visibility = View.VISIBLE
            binding.dividerPhone.visibility = View.VISIBLE
            binding.tvPhone.text = it
        }

        // Beian
        info.beian?.takeIf { it.isNotEmpty() }?.let {
            binding.llBeian.visibility = View.VISIBLE
            binding.tvBeian.text = it
        }

        // Hide the divider of the first visible item
        hideLeadingDivider()
    }

    private fun hideLeadingDivider() {
        // Order: beian, phone, wechat, qq, company. Only the first visible item's divider is hidden.
        val items = listOf(
            binding.llBeian to null,
            binding.llPhone to binding.dividerPhone,
            binding.llWechat to binding.dividerWechat,
            binding.llQq to binding.dividerQq,
            binding.llCompany to binding.dividerCompany
        )
        // Stops at the first visible row in list order. With only WeChat and company visible,
        // beian and phone are skipped, dividerWechat is hidden and dividerCompany stays. A visible
        // beian row has a null divider, so then nothing is hidden.
        for ((card, divider) in items) {
            if (card.visibility == View.VISIBLE) {
                divider?.visibility = View.GONE
                break
            }
        }
    }

    private fun openQqGroup(groupId: String) {
        // If no installed app handles the mqqapi scheme, startActivity throws and the catch below
        // takes over.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=$groupId&card_type=group&source=qrcode")
            ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            startActivity(intent)
        } catch (e: Exception) {
            copyToClipboard("QQ群", groupId)
            ToastUtil.show("QQ未安装，群号已复制")
        }
    }

    private fun copyToClipboard(label: String, text: String) {
        // Each call replaces the current primary clip; label names the clip and text is what gets
        // pasted.
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
        ToastUtil.show("已复制")
    }

    companion object
}
