/*
 * Checks the screens reached from the Mine tab's system settings row, and the account actions
 * behind them, under Robolectric against the server at Backend.url. Tests reach a screen either by
 * tapping through openMine and clickMenu (fromMine, settings) or by starting it straight from an
 * Intent with start. They then press buttons and assert on the started intents and toasts. They
 * also check the local stores TokenStore, UserStore and MMKV, and what the server answers for the
 * same token through call. Contact fields changed in StandinBackend are put back in a finally
 * block, so later tests see the values asserted here.
 */
package com.braberio.watermelon.main.ui.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.TokenStore
import app.settings.UserStore
import app.ui.setting.SettingAdapter
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.clearQueuedPost
import com.braberio.watermelon.main.ui.dropObservers
import com.braberio.watermelon.main.ui.waitFor
import com.braberio.watermelon.main.ui.mine.*
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class SystemSettingTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Evaluated only for its getter's effect; the value is discarded.
        Backend.url
        ArouterTables.install()
    }

    /** Taps the Mine menu row with this title and starts the screen it routes to. */
    private fun fromMine(title: String, ready: (List<String>) -> Boolean = { true }): Activity =
        start(clickMenu(openMine(ready).get(), title)!!)

    /**
     * Opens the settings screen from Mine and pairs it with its setting list, so a test can
     * destructure both.
     */
    private fun settings(): Pair<Activity, RecyclerView> =
        fromMine("系统设置").let { it to it.findViewById(R.id.recycler_view) }

    /**
     * Reads row names from the adapter's items rather than from the views, so rows that are not
     * laid out yet are included.
     */
    private fun titles(list: RecyclerView) = (list.adapter as SettingAdapter).items.map { it.itemName }

    /**
     * Asks the server whether a cancellation request exists for this token by reading
     * data.isExists; the call fails if the reply has no data object.
     */
    private fun cancellationPending(token: String) =
        call(token, "/api/v1/cloud_pc/app/cancellation_retrieve").getAsJsonObject("data").get("isExists").asBoolean

    @Test
    fun customerServiceShowsTheServersContactsAndOpensOrCopiesTheQqGroup() {
        Accounts.signIn("13900110001")
        val service = fromMine("有问题联系客服")
        assertTrue(service is CustomerServiceActivity)
        // Contacts arrive from the server asynchronously, so it waits for the company name before
        // reading all four rows.
        idleUntil { service.text(R.id.tv_company).isNotEmpty() }
        assertEquals(listOf("Stand-in Games Studio", "10001", "standin_service", "400-000-0000"),
            listOf(R.id.tv_company, R.id.tv_qq, R.id.tv_wechat, R.id.tv_phone).map { service.text(it) })

        service.findViewById<View>(R.id.btn_copy_qq).performClick()
        // With activity checking off, the QQ intent is recorded as started even though nothing
        // resolves it, so its data URI can be inspected.
        val qq = shadowOf(service).nextStartedActivity.dataString!!
        assertTrue(qq, qq.startsWith("mqqapi://card/show_pslcard") && qq.contains("uin=10001&card_type=group"))

        // Without QQ installed the group number is copied.
        shadowOf(app).checkActivities(true)
        try {
            service.findViewById<View>(R.id.btn_copy_qq).performClick()
        } finally {
            shadowOf(app).checkActivities(false)
        }
        // Runs pending main-looper work before the clipboard and the toast are read.
        ShadowLooper.idleMainLooper()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("QQ未安装，群号已复制", ShadowToast.getTextOfLatestToast())

        // Only the rows the server filled show.
        StandinBackend.setContact("qq", "")
        // With the qq and tel contacts emptied, those rows and their dividers must be hidden. The
        // finally block restores the values the first half of the test asserted.
        StandinBackend.setContact("tel", "")
        try {
            // A new activity is started so it loads the changed contacts.
            val bare = start(Intent(app, CustomerServiceActivity::class.java))
            idleUntil { bare.text(R.id.tv_company).isNotEmpty() }
            assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE),
                listOf(R.id.ll_company, R.id.ll_qq, R.id.divider_qq, R.id.ll_wechat, R.id.ll_phone, R.id.divider_phone)
                    .map { bare.findViewById<View>(it).visibility })
        } finally {
            StandinBackend.setContact("qq", "10001")
            StandinBackend.setContact("tel", "400-000-0000")
        }
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToTheLoggedOutMainScreen() {
        val token = Accounts.signIn("13900110003").accessToken
        val mmkv = MMKV.defaultMMKV()
        // Seeds two keys that logout must clear and one, screen_clarity, that it must keep; the
        // assertions further down check all three.
        mmkv.encode("auth_dialog_show", "2020-01-01")
        mmkv.encode("touch_feedback", true)
        mmkv.encode("screen_clarity", 3000)
        val (settings, list) = settings()
        assertEquals(listOf("隐私政策", "注销用户", "关于我们", "渠道码"), titles(list))

        settings.findViewById<View>(R.id.btn_logout).performClick()
        val main = nextStarted(settings)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen is relaunched with a cleared task, so no screen of the old session stays
        // on the back stack.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(TokenStore.tokenInfo.isNullOrEmpty())
        assertNull(UserStore.getUserInfo())
        assertFalse(mmkv.containsKey("auth_dialog_show") || mmkv.containsKey("touch_feedback"))
        assertEquals(3000, mmkv.decodeInt("screen_clarity"))
        // The old token is refused afterwards with code 10101, so the session ended on the server
        // and not only locally.
        assertEquals(10101, call(token, "/api/v1/user/info").get("code").asInt)

        val again = start(main)
        // On the relaunched main screen, choosing Mine while logged out routes to LoginActivity
        // instead of showing the tab.
        again.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLogOutWithNoScreenOpenLeavesTheNextMainScreenWithoutTheUsersUnreadBadge() {
        clearQueuedPost(UserStore.getUserInfoLiveData())
        Accounts.signIn("13900110008")
        // Posts a message, then has the server reply to the newest one, giving this user an unread
        // reply.
        api("/api/v1/user/message", """{"content":"The game lags","image":""}""")
        val message = api("/api/v1/user/message/list").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
        StandinBackend.replyMessage(message["id"].asInt, "Sorry")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The badge shows on the first main screen, so the unread state exists before logout.
        assertTrue(waitFor { main.get().findViewById<View>(R.id.tv_unread_count).visibility == View.VISIBLE })
        // Destroys the main screen and drops the observers of the user LiveData, so the logout
        // below happens with nothing observing.
        main.pause().stop().destroy()
        dropObservers(UserStore.getUserInfoLiveData())

        val settings = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btn_logout).performClick()
        val again = start(nextStarted(settings)!!)
        ShadowLooper.idleMainLooper()
        // The main screen started after logout must not show the badge of the previous user.
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_unread_count).visibility)
    }

    @Test
    fun settingsOpenThePrivacyPolicyAndAboutUsAndShowTheChannelCode() {
        // Binds CH002 on the server before Mine opens, then waits for a menu without the bind row,
        // so the settings list reflects the bound code.
        call(Accounts.signIn("13900110006").accessToken, "/api/v1/user/bind/channel", """{"inviteCode":"CH002"}""")
        val list = fromMine("系统设置") { !it.contains("绑定渠道码") }.findViewById<RecyclerView>(R.id.recycler_view)
        // click scrolls row 3, the channel-code row, into view and taps it, so its right-hand text
        // can be read.
        click(list, 3)
        assertEquals("CH002", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.widget.TextView>(R.id.text_right).text)

        click(list, 0)
        val web = shadowOf(app).nextStartedActivity
        // The privacy row opens a web screen whose URL is built on Backend.url, with the row name
        // as its title.
        assertEquals("${Backend.url}/#/pages/agreement/privacy-policy", web.getStringExtra("web_url"))
        assertEquals("隐私政策", web.getStringExtra("title"))

        click(list, 2)
        // Row 2 opens the about screen; its contacts load asynchronously, hence the wait for the
        // QQ text.
        val about = start(shadowOf(app).nextStartedActivity)
        idleUntil { about.text(R.id.tv_qq).isNotEmpty() }
        assertEquals(listOf("V1.0", "10001", "400-000-0000"), listOf(R.id.tv_app_version, R.id.tv_qq, R.id.tv_phone).map { about.text(it) })
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheServerAndOpensLogin() {
        val first = Accounts.signIn("13900110004")
        val (_, list) = settings()
        click(list, titles(list).indexOf("注销用户"))
        val delete = start(shadowOf(app).nextStartedActivity)
        assertTrue(delete is DeleteUserActivity)

        delete.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(delete)!!.component!!.className)
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertTrue(delete.isFinishing && TokenStore.tokenInfo.isNullOrEmpty())
        assertEquals(10101, call(first.accessToken, "/api/v1/user/info").get("code").asInt)
        // Signing the same phone in again yields a different userId, which shows the old user was
        // removed rather than just logged out.
        assertTrue(first.user!!.userId != Accounts.signIn("13900110004").user!!.userId)
    }

    @Test
    fun aDeletionTheServerRefusesKeepsTheLocalLogin() {
        val token = Accounts.signIn("13900110007").accessToken
        // Logs the token out on the server while TokenStore still holds it, so the deletion
        // request is refused.
        call(token, "/api/v1/base/loginout")
        val delete = start(Intent(app, DeleteUserActivity::class.java))
        delete.findViewById<View>(R.id.btn_confirm).performClick()
        // The refusal arrives as a toast from the server's answer. The screen then stays open, the
        // local token is unchanged and nothing is started.
        idleUntil { ShadowToast.getTextOfLatestToast() == "未登录" }
        assertEquals("未登录", ShadowToast.getTextOfLatestToast())
        assertFalse(delete.isFinishing)
        assertEquals(token, TokenStore.tokenInfo)
        assertNull(shadowOf(delete).nextStartedActivity)
    }

    @Test
    fun aCancellationRequestIsSubmittedAndCanBeWithdrawn() {
        val token = Accounts.signIn("13900110005").accessToken
        val apply = start(Intent(app, AccountCancelActivity::class.java))
        // Submitting finishes the form and opens the result screen, and the server then reports a
        // pending request for the token.
        apply.findViewById<View>(R.id.btn_submit).performClick()
        val result = nextStarted(apply)!!
        assertEquals(AccountCancelResultActivity::class.java.name, result.component!!.className)
        assertTrue(apply.isFinishing && cancellationPending(token))

        val pending = start(result)
        pending.findViewById<View>(R.id.btn_cancel_apply).performClick()
        // Withdrawing finishes the result screen only after the server answers, so the test waits
        // for that before checking the toast and server state.
        idleUntil { pending.isFinishing }
        assertEquals("已撤回注销申请", ShadowToast.getTextOfLatestToast())
        assertFalse(cancellationPending(token))
    }
}
