/*
 * Tests the video-share activity: pasted text is searched for a video link, which is previewed in
 * a WebView, submitted and then listed on the records screen. It runs under Robolectric against
 * the server at Backend.url. preview completes the page load itself by calling the WebView
 * client's onPageFinished, and that is what enables submission in the first test.
 * UpgradeCache.upgrade is shared state, so it is cleared before and after each test. One test sets
 * a pending upgrade to show that it blocks submission.
 */
package com.braberio.watermelon.main.ui.videoshare

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.settings.UpgradeCache
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog
import com.braberio.watermelon.main.ui.texts
import com.braberio.watermelon.main.ui.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoShareTest {
    /**
     * The only link the tests expect to be extracted from the pasted text and loaded.
     */
    private val link = "https://v.douyin.com/iRNBho6u/"

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        UpgradeCache.upgrade = null
    }

    @After
    fun tearDown() {
        UpgradeCache.upgrade = null
    }

    private fun open(): VideoShareActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoShareActivity::class.java)
            .putExtra("activityId", 2).putExtra("activityName", "视频分享")
        return Robolectric.buildActivity(VideoShareActivity::class.java, intent).setup().get()
    }

    /** Pastes the text, taps preview and lets the page load; false when no preview started. */
    private fun preview(page: VideoShareActivity, text: String): Boolean {
        page.findViewById<EditText>(R.id.et_video_url).setText(text)
        page.findViewById<View>(R.id.btn_preview).performClick()
        // A WebView is added to web_container only when the text held a link the page accepts, so
        // an empty container means no preview started.
        val web = page.findViewById<ViewGroup>(R.id.web_container).let { if (it.childCount > 0) it.getChildAt(0) as WebView else null }
            ?: return false
        // Only the extracted link is loaded, not the text around it.
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the client's finish callback is called directly
        // to move the page to its loaded state.
        shadowOf(web).webViewClient.onPageFinished(web, link)
        return true
    }

    @Test
    fun aPastedLinkIsPreviewedSubmittedAndListedInTheRecords() {
        Accounts.signIn("13911000301")
        val page = open()
        // The link sits between other words, so the page has to extract it.
        assertTrue(preview(page, "看看我的游戏视频 $link 复制此链接"))
        assertEquals("加载成功 ✓", page.findViewById<TextView>(R.id.tv_preview_status).text.toString())
        val submit = page.findViewById<TextView>(R.id.btn_submit)
        assertTrue(submit.isEnabled)

        submit.performClick()
        assertTrue(waitFor { page.isFinishing })
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.tv_record).performClick()
        val intent = shadowOf(page.application).nextStartedActivity
        val record = Robolectric.buildActivity(VideoShareRecordActivity::class.java, intent).setup().get()
        // The records screen fills asynchronously, so it waits until the link appears among the
        // texts gathered from its window.
        assertTrue(waitFor { link in texts(record.window.decorView) })
    }

    @Test
    fun linksTheCodeCannotParseAreRefusedBeforeAnyPreview() {
        Accounts.signIn("13911000302")
        val page = open()
        // A link from an unsupported site is refused with a toast, no WebView is added, and submit
        // stays disabled.
        assertFalse(preview(page, "https://example.com/watch?v=1"))
        assertEquals("请粘贴抖音、快手、B站等平台的视频链接", ShadowToast.getTextOfLatestToast())
        assertFalse(page.findViewById<View>(R.id.btn_submit).isEnabled)
    }

    @Test
    fun aPendingUpdateBlocksSubmission() {
        Accounts.signIn("13911000303")
        // A cached upgrade with forceUpdate 2 is set before the page opens, so it is already in
        // place when submit is pressed.
        UpgradeCache.upgrade = AppUpgrade(version = "9.0.0", forceUpdate = 2, downloadUrl = Backend.url + "/static/app.apk")
        val page = open()
        assertTrue(preview(page, link))
        page.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(waitFor { findUpdateDialog(page.window.decorView) })
        assertFalse(page.isFinishing)
        // The server lists no shared video for this user, so the submission never reached it.
        assertEquals(0, api("/api/v1/activity/share_video/my").getAsJsonObject("data").getAsJsonArray("list").size())
    }

    /**
     * Walks the view tree depth-first and returns true as soon as any view is an AppUpdateDialog.
     */
    private fun findUpdateDialog(v: View): Boolean =
        v is AppUpdateDialog || v is ViewGroup && (0 until v.childCount).any { findUpdateDialog(v.getChildAt(it)) }
}
