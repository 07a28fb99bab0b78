package com.braberio.watermelon.main.ui.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.MineItemAdapter
import app.settings.TokenStore
import app.ui.setting.SettingAdapter
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SystemSettingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    /** Opens the Mine tab, taps the menu row with this title and starts the screen it routes to. */
    private fun fromMine(title: String, ready: (List<String>) -> Boolean = { true }): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
        val titles = { (main.findViewById<RecyclerView?>(R.id.rv_menu)?.adapter as MineItemAdapter?)?.items?.map { it.title() } }
        waitFor { titles()?.let(ready) == true }
        click(main.findViewById(R.id.rv_menu), titles()!!.indexOf(title))
        return start(shadowOf(app).nextStartedActivity)
    }

    private fun click(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun settingTitles(settings: Activity): List<String> =
        (settings.findViewById<RecyclerView>(R.id.recycler_view).adapter as SettingAdapter).items.map { it.itemName }

    /** What the server answers a call made with this token. */
    private fun call(token: String, path: String): JsonObject =
        OkHttpClient().newCall(Request.Builder().url(Backend.url + path).header("Authorization", "Bearer $token")
            .post("""{"token":"$token"}""".toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun codeFor(token: String, path: String): Int = call(token, path).get("code").asInt

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun customerServiceShowsTheServersContactsAndOpensTheQqGroup() {
        Accounts.signIn("13900110001")
        val service = fromMine("有问题联系客服")
        assertTrue(service is CustomerServiceActivity)
        waitFor { service.findViewById<TextView>(R.id.tv_company).text.isNotEmpty() }
        assertEquals("Stand-in Games Studio", service.findViewById<TextView>(R.id.tv_company).text.toString())
        assertEquals("10001", service.findViewById<TextView>(R.id.tv_qq).text.toString())
        assertEquals("standin_service", service.findViewById<TextView>(R.id.tv_wechat).text.toString())
        assertEquals("400-000-0000", service.findViewById<TextView>(R.id.tv_phone).text.toString())

        service.findViewById<View>(R.id.btn_copy_qq).performClick()
        val qq = shadowOf(service).nextStartedActivity
        assertTrue(qq.dataString!!.startsWith("mqqapi://card/show_pslcard"))
        assertTrue(qq.dataString!!.contains("uin=10001&card_type=group"))
    }

    @Test
    fun withoutQqTheGroupNumberIsCopiedAndWeChatIsCopied() {
        Accounts.signIn("13900110002")
        val service = start(Intent(app, CustomerServiceActivity::class.java))
        waitFor { service.findViewById<TextView>(R.id.tv_qq).text.isNotEmpty() }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        shadowOf(app).checkActivities(true)
        try {
            service.findViewById<View>(R.id.btn_copy_qq).performClick()
        } finally {
            shadowOf(app).checkActivities(false)
        }
        ShadowLooper.idleMainLooper()
        assertEquals("10001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("QQ未安装，群号已复制", ShadowToast.getTextOfLatestToast())

        service.findViewById<View>(R.id.btn_copy_wechat).performClick()
        assertEquals("standin_service", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToTheLoggedOutMainScreen() {
        val token = Accounts.signIn("13900110003").accessToken
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("auth_dialog_show", "2020-01-01")
        mmkv.encode("touch_feedback", true)
        mmkv.encode("screen_clarity", 3000)
        val settings = fromMine("系统设置")
        assertTrue(settings is SystemSettingActivity)
        assertEquals(listOf("隐私政策", "注销用户", "关于我们", "渠道码"), settingTitles(settings))

        settings.findViewById<View>(R.id.btn_logout).performClick()
        var main: Intent? = null
        waitFor { shadowOf(settings).nextStartedActivity?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(main!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(TokenStore.tokenInfo.isNullOrEmpty())
        assertNull(UserStore.getUserInfo())
        assertFalse(mmkv.containsKey("auth_dialog_show"))
        assertFalse(mmkv.containsKey("touch_feedback"))
        assertEquals(3000, mmkv.decodeInt("screen_clarity"))
        assertEquals(10101, codeFor(token, "/api/v1/user/info"))

        val again = start(main!!)
        again.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsOpenThePrivacyPolicyAndAboutUsAndShowTheChannelCode() {
        val token = Accounts.signIn("13900110006").accessToken
        OkHttpClient().newCall(Request.Builder().url(Backend.url + "/api/v1/user/bind/channel").header("Authorization", "Bearer $token")
            .post("""{"inviteCode":"CH002"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val settings = fromMine("系统设置") { !it.contains("绑定渠道码") }
        val list = settings.findViewById<RecyclerView>(R.id.recycler_view)
        click(list, 3)
        assertEquals("CH002", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.text_right).text.toString())

        click(list, 0)
        val web = shadowOf(app).nextStartedActivity
        assertEquals("${Backend.url}/#/pages/agreement/privacy-policy", web.getStringExtra("web_url"))
        assertEquals("隐私政策", web.getStringExtra("title"))
        assertTrue(web.getBooleanExtra("show_toolbar", false))

        click(list, 2)
        val about = start(shadowOf(app).nextStartedActivity)
        waitFor { about.findViewById<TextView>(R.id.tv_qq).text.isNotEmpty() }
        assertEquals("V1.0", about.findViewById<TextView>(R.id.tv_app_version).text.toString())
        assertEquals("10001", about.findViewById<TextView>(R.id.tv_qq).text.toString())
        assertEquals("400-000-0000", about.findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheServerAndOpensLogin() {
        val first = Accounts.signIn("13900110004")
        val settings = fromMine("系统设置")
        waitFor { settingTitles(settings).isNotEmpty() }
        click(settings.findViewById(R.id.recycler_view), settingTitles(settings).indexOf("注销用户"))
        val delete = start(shadowOf(app).nextStartedActivity)
        assertTrue(delete is DeleteUserActivity)

        delete.findViewById<View>(R.id.btn_confirm).performClick()
        var login: Intent? = null
        waitFor { shadowOf(delete).nextStartedActivity?.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertTrue(delete.isFinishing)
        assertTrue(TokenStore.tokenInfo.isNullOrEmpty())
        assertEquals(10101, codeFor(first.accessToken!!, "/api/v1/user/info"))
        assertTrue(first.user!!.userId != Accounts.signIn("13900110004").user!!.userId)
    }

    @Test
    fun aDeletionTheServerRefusesKeepsTheLocalLogin() {
        val token = Accounts.signIn("13900110007").accessToken
        assertEquals(200, codeFor(token, "/api/v1/base/loginout"))
        val delete = start(Intent(app, DeleteUserActivity::class.java))
        delete.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "not logged in" }
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast())
        assertFalse(delete.isFinishing)
        assertEquals(token, TokenStore.tokenInfo)
        assertNull(shadowOf(delete).nextStartedActivity)
    }

    @Test
    fun aCancellationRequestIsSubmittedAndCanBeWithdrawn() {
        val token = Accounts.signIn("13900110005").accessToken!!
        val apply = start(Intent(app, AccountCancelActivity::class.java))
        apply.findViewById<View>(R.id.btn_submit).performClick()
        var result: Intent? = null
        waitFor { shadowOf(apply).nextStartedActivity?.also { result = it } != null }
        assertEquals(AccountCancelResultActivity::class.java.name, result!!.component!!.className)
        assertTrue(apply.isFinishing)

        val retrieve = "/api/v1/cloud_pc/app/cancellation_retrieve"
        assertTrue(call(token, retrieve).getAsJsonObject("data").get("isExists").asBoolean)
        val pending = start(result!!)
        pending.findViewById<View>(R.id.btn_cancel_apply).performClick()
        waitFor { pending.isFinishing }
        assertEquals("已撤回注销申请", ShadowToast.getTextOfLatestToast())
        assertFalse(call(token, retrieve).getAsJsonObject("data").get("isExists").asBoolean)
    }
}
