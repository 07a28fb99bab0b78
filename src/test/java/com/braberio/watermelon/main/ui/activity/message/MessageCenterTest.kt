/*
 * Robolectric tests that drive the message center end to end against StandinBackend, going from
 * the home screen's bell through MessageCenterActivity to MessageDetailActivity. The signed-in
 * user leaves feedback through the api helper, and the backend then replies to it. Robolectric
 * does not launch the activities the app starts, so nextStarted captures each started intent and
 * buildActivity turns it into the next screen, in the order the app would open them. The first
 * test follows the unread badge from its count down to hidden, including when the center is
 * destroyed before the user info comes back. The second seeds a read mark in MMKV and checks that
 * opening an announcement adds to that set.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.settings.UserStore
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.clearQueuedPost
import com.braberio.watermelon.main.ui.texts
import com.braberio.watermelon.main.ui.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The value is discarded; the read is kept only for whatever the getter does before each
        // test.
        Backend.url
        ArouterTables.install()
        clearQueuedPost(UserStore.getUserInfoLiveData())
    }

    /**
     * nextStartedActivity hands each intent out once, so the also block keeps it; the result is
     * null only if waitFor gives up.
     */
    private fun nextStarted(): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** Leaves feedback as the signed-in user and has the server answer it; returns the message id. */
    private fun repliedMessage(content: String, exchangeCode: String): Int {
        api("/api/v1/user/message", """{"content":"$content","image":""}""")
        // Each test signs in with its own account, so the list holds only the message just sent
        // and index 0 is its id.
        val id = api("/api/v1/user/message/list").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject["id"].asInt
        StandinBackend.replyMessage(id, "Sorry, here is a gift", exchangeCode)
        return id
    }

    @Test
    fun bellOpensAnnouncementsAndMessagesAndReadingAReplyClearsTheBadge() {
        Accounts.signIn("13911000001")
        repliedMessage("The game lags", "GIFT-2026")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = main.findViewById<TextView>(R.id.tv_unread_count)
        // The replied feedback counts as one unread message on the home badge.
        assertTrue(waitFor { badge.visibility == View.VISIBLE && badge.text == "1" })

        main.findViewById<View>(R.id.layout_notification).performClick()
        // The controller is kept so the test can later drive this screen's lifecycle by hand.
        val centerScreen = Robolectric.buildActivity(MessageCenterActivity::class.java, nextStarted()).setup()
        val center = centerScreen.get()
        val pager = center.findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(waitFor { "Welcome" in texts(pager) })

        center.findViewById<View>(R.id.tab_feedback).performClick()
        assertTrue(waitFor { texts(pager).containsAll(listOf("The game lags", "已回复")) })
        // The feedback list lives inside MessageFragment, so the fragment is looked up first to
        // reach its RecyclerView.
        val list = center.supportFragmentManager.fragments.first { it is MessageFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, nextStarted()).setup().get()
        val shown = texts(detail.window.decorView)
        // The collected texts are the failure message, so a failing run shows what the detail
        // screen actually rendered.
        assertTrue(shown.toString(), shown.containsAll(listOf("The game lags", "已回复", "Sorry, here is a gift", "兑换码：GIFT-2026")))
        detail.findViewById<RecyclerView>(R.id.rv_replies).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.tv_copy).performClick()
        // The copy button on the first reply puts only the exchange code on the clipboard, not the
        // surrounding label.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("GIFT-2026", clip.getItemAt(0).text)

        // Opening the detail marks the reply read on the server; the test polls until the server's
        // unreadCount is 0.
        assertTrue(waitFor { api("/api/v1/user/info").getAsJsonObject("data")["unreadCount"].asInt == 0 })
        // Back finishes the screen, and the system destroys it before the user info comes back.
        StandinBackend.delayReplies(500)
        try {
            center.findViewById<View>(R.id.toolbar_back).performClick()
            // With replies delayed by 500 ms, the center is destroyed while the user info request
            // is pending, and the home badge must still hide.
            centerScreen.pause().stop().destroy()
            assertTrue(waitFor { badge.visibility == View.GONE })
        } finally {
            // Runs in finally so a failed assertion does not leave later tests with slow replies.
            StandinBackend.delayReplies(0)
        }
    }

    @Test
    fun openingAnAnnouncementMarksItReadAndKeepsEarlierMarks() {
        Accounts.signIn("13911000002")
        // An id marked read before the test, which must survive the new mark.
        MMKV.defaultMMKV().encode("read_announcement_ids", setOf("77"))
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val pager = center.findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(waitFor { "Welcome" in texts(pager) })
        val row = pager.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        // The first announcement is unread, so its red dot shows.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.view_red_dot).visibility)
        assertTrue(texts(row).toString(), texts(row).any { it.startsWith("2026-01-01") || it.startsWith("2025-12-31") })

        row.performClick()
        assertEquals(AnnouncementDetailActivity::class.java.name, nextStarted()!!.component!!.className)
        // The stored set holds both the seeded id and the opened announcement's id "1", so the new
        // mark was added and did not overwrite the old one.
        assertEquals(setOf("77", "1"), MMKV.defaultMMKV().decodeStringSet("read_announcement_ids", emptySet()))
        // The row's dot hides once the mark is stored, while the center stays open.
        assertTrue(waitFor { row.findViewById<View>(R.id.view_red_dot).visibility == View.GONE })
    }
}
