/*
 * Robolectric tests of FeedbackActivity against StandinBackend. pick stands in for the system
 * image picker: it serves fixed bytes for a content URI, taps the list's last tile, checks that
 * the request is ACTION_GET_CONTENT and returns that URI as the result. The first test reaches the
 * page from the message center's feedback button, adds two images and submits. The server's
 * message must then hold the text and two comma-separated image URLs, the first of which serves
 * the first image's bytes. The second test checks that blank text and then zero images are each
 * refused with a toast before anything reaches the server.
 */
package com.braberio.watermelon.main.ui.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.UpgradeCache
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        UpgradeCache.upgrade = null
    }

    private fun open() = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    /** Taps the add tile and picks an image with these bytes in the system picker. */
    private fun pick(page: FeedbackActivity, n: Int, bytes: ByteArray) {
        // n keeps each pick's URI distinct, so each registered supplier serves its own bytes.
        val uri = Uri.parse("content://picker.test/image/$n")
        shadowOf(page.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        val images = page.findViewById<RecyclerView>(R.id.rv_images)
        var tile: View? = null
        // The last adapter position is the add tile; the poll waits for its holder because the
        // list is laid out again after each pick.
        assertTrue(waitFor { images.findViewHolderForAdapterPosition(images.adapter!!.itemCount - 1)?.itemView?.also { tile = it } != null })
        tile!!.performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Delivers the picked URI as if the system picker had returned it.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // A condition that is always true idles the main looper once, so the picked image is
        // handled before the next step.
        waitFor { true }
    }

    private fun messages() = api("/api/v1/user/message/list").getAsJsonObject("data").getAsJsonArray("list")

    @Test
    fun feedbackFromTheMessageCenterUploadsEachImageAndReachesTheServer() {
        Accounts.signIn("13911000401")
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        center.findViewById<View>(R.id.tab_feedback).performClick()
        val pager = center.findViewById<ViewPager2>(R.id.view_pager)
        var button: View? = null
        // The button can exist while hidden, so the poll waits until it is shown on the feedback
        // tab.
        assertTrue(waitFor { pager.findViewById<View>(R.id.btn_feedback)?.takeIf { it.isShown }?.also { button = it } != null })
        button!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_content).setText("Keys stick in racing games")
        val first = byteArrayOf(1, 2, 3, 4)
        pick(page, 1, first)
        pick(page, 2, byteArrayOf(5, 6, 7))
        // Two images are attached, shown against a limit of 3.
        assertEquals("2/3", page.findViewById<TextView>(R.id.tv_image_count).text.toString())

        page.findViewById<View>(R.id.btn_submit).performClick()
        // The page finishes only after a successful submit.
        assertTrue(waitFor { page.isFinishing })
        assertEquals("反馈提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The account is fresh, so the only message in the list is the one just submitted.
        val sent = messages()[0].asJsonObject
        assertEquals("Keys stick in racing games", sent["content"].asString)
        val urls = sent["image"].asString.split(",")
        assertEquals(2, urls.size)
        // Fetching the first stored URL shows that the upload kept the first image's bytes
        // unchanged.
        val stored = OkHttpClient().newCall(Request.Builder().url(urls[0]).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(first, stored)
    }

    @Test
    fun emptyTextOrNoImageIsRefusedBeforeAnyUpload() {
        Accounts.signIn("13911000402")
        val page = open()
        val submit = page.findViewById<View>(R.id.btn_submit)
        // Whitespace-only text is refused as empty.
        page.findViewById<EditText>(R.id.et_content).setText("   ")
        submit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())

        page.findViewById<EditText>(R.id.et_content).setText("The game froze")
        submit.performClick()
        assertEquals("请至少上传1张截图", ShadowToast.getTextOfLatestToast())
        // Neither refused submit reached the server.
        assertEquals(0, messages().size())
    }
}
