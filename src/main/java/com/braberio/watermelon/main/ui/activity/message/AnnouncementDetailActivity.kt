/*
 * Shows one announcement whose data travels entirely in intent extras. start() packs the title,
 * content, publish time and type code under private keys, and initView reads them back under the
 * same keys to fill the toolbar and text views. Missing extras fall back to empty text, a time of
 * 0 and type 1.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.ActivityUiUtils
import com.braberio.watermelon.main.databinding.ActivityAnnouncementDetailBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnnouncementDetailActivity : BaseActivity<ActivityAnnouncementDetailBinding>() {

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Maps the type code to the toolbar heading; any code outside 1..4 gets the generic label.
     */
    private fun getMsgTypeLabel(msgType: Int) = when (msgType) {
        1 -> "系统公告"
        2 -> "维护通知"
        3 -> "活动通知"
        4 -> "定向公告"
        else -> "公告"
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityUiUtils.setupToolbar(this, binding.toolbar)
        ActivityUiUtils.setLightStatusBar(this, false)

        binding.toolbarBack.setOnClickListener { finish() }

        val title       = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val content     = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        val publishTime = intent.getLongExtra(EXTRA_PUBLISH_TIME, 0L)
        // The default of 1 means a missing type shows the first label, not the generic one.
        val msgType     = intent.getIntExtra(EXTRA_MSG_TYPE, 1)

        binding.toolbarTitle.text = getMsgTypeLabel(msgType)
        binding.tvTitle.text      = title
        binding.tvContent.text    = content
        // The value is read as epoch milliseconds and formatted in the device's default time zone.
        // A value of 0 or below leaves the time blank instead of showing the 1970 epoch.
        binding.tvTime.text       = if (publishTime > 0L) timeFormat.format(Date(publishTime)) else ""
    }

    companion object {
        private const val EXTRA_TITLE        = "extra_title"
        private const val EXTRA_CONTENT      = "extra_content"
        private const val EXTRA_PUBLISH_TIME = "extra_publish_time"
        private const val EXTRA_MSG_TYPE     = "extra_msg_type"

        /**
         * The extra keys are private, so this is the only way to pass data that initView can read.
         */
        fun start(context: Context, title: String, content: String, publishTime: Long, msgType: Int) {
            val intent = Intent(context, AnnouncementDetailActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CONTENT, content)
            intent.putExtra(EXTRA_PUBLISH_TIME, publishTime)
            intent.putExtra(EXTRA_MSG_TYPE, msgType)
            context.startActivity(intent)
        }
    }
}
