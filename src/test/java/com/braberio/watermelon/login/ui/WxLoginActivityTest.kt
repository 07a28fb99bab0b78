/*
 * Exercises WeChat login under the kw channel, where opening Mine while signed out starts
 * WxLoginActivity. setUp registers WeChatApp's package and certificate with the shadow package
 * manager so WeChat counts as installed. A tap on the WeChat button starts a request intent
 * addressed to that package. WeChatApp.answer replies with an intent to WXEntryActivity, and
 * building that activity hands the result to the app, which then starts the next screen. Tests
 * cover a first login that must bind a phone, a later login with the phone already bound, the
 * agreement gate, a refused authorization, and phone login taking an invite code from the
 * clipboard. tearDown resets the static config and WeChatApp.account for later tests.
 */
package com.braberio.watermelon.login.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.navigation.AppConfig
import app.navigation.ConfigHolder
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.web.WebActivity
import com.braberio.watermelon.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit
import standin.backend.StandinBackend
import standin.wechat.WeChatApp

@RunWith(RobolectricTestRunner::class)
class WxLoginActivityTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        signOut()
        // With the kw channel, Mine opens WxLoginActivity instead of LoginActivity; compare
        // openWxLogin with openLogin in LoginActivityTest.
        AppConfig.channel = "kw"
        ConfigHolder.WECHAT_APP_ID = "wx5e0f1c2d3b4a6978"
        // WeChat is installed: the stand-in, signed with the certificate the OpenSDK checks.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = WeChatApp.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = WeChatApp.PACKAGE }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WeChatApp.certificate))
        })
    }

    @After
    fun tearDown() {
        AppConfig.channel = ""
        ConfigHolder.WECHAT_APP_ID = ""
        signOut()
        // The account WeChatApp answers with by default. It is restored after tests that change it
        // or set it to null.
        WeChatApp.account = "wx-user"
    }

    private fun openWxLogin(): WxLoginActivity {
        val next = shadowOf(openMine()).nextStartedActivity
        assertEquals(WxLoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(WxLoginActivity::class.java, next).setup().get()
    }

    /** Taps the WeChat button; WeChat answers and its answer opens the app's WXEntryActivity. */
    private fun signInWithWeChat(wx: WxLoginActivity) {
        tap(wx.binding.btnWxLogin)
        val request = shadowOf(wx).nextStartedActivity
        assertEquals(WeChatApp.PACKAGE, request.component!!.packageName)
        // answer reports that WeChatApp replied. It is expected true even when account is null and
        // the reply is a refusal.
        assertTrue(WeChatApp.answer(wx, request))
        val answer = shadowOf(wx).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        // Building WXEntryActivity delivers the answer. Its outcome arrives after background work,
        // so callers wait for it with started.
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    private fun started(from: Activity, what: String): Intent {
        // Peeking keeps the intent for the return line, where nextStartedActivity takes it off the
        // shadow's queue.
        waitUntil(what) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun weChatLoginWithoutPhoneGoesOnToBindOneThenToMain() {
        // An account with no phone yet, so after WeChat login the server requires a phone to be
        // bound.
        WeChatApp.account = "wx-601"
        val wx = openWxLogin()
        tap(wx.binding.checkBox)
        signInWithWeChat(wx)
        val bindIntent = started(wx, "bind phone screen")
        assertEquals(BindPhoneActivity::class.java.name, bindIntent.component!!.className)
        // Reached from WeChat login, the bind screen offers skipping, unlike from Mine in
        // BindPhoneActivityTest.
        assertTrue(bindIntent.getBooleanExtra("show_skip", false))
        // A token is already stored before binding, so the bind request is made as this WeChat
        // user.
        assertTrue(!TokenStore.tokenInfo.isNullOrEmpty())

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, bindIntent).setup().get()
        bind.binding.etPhone.setText(PHONE)
        tap(bind.binding.idGetCode)
        waitUntil("code sent") { StandinBackend.lastSmsCode(PHONE) != null && !bind.binding.idGetCode.isEnabled }
        bind.binding.etCode.setText(StandinBackend.lastSmsCode(PHONE))
        tap(bind.binding.btnBind)
        assertEquals(MainActivity::class.java.name, started(bind, "main screen").component!!.className)
        val main = openMine()
        waitUntil("Mine shows the bound phone") { main.findViewById<TextView>(R.id.tv_phone)?.text?.toString() == PHONE }

        // The same WeChat account now has a phone: it logs straight in.
        TokenStore.clearToken()
        // Only the token was cleared, so Mine treats the user as signed out and starts
        // WxLoginActivity again. The user info is rewritten by the new login, which is checked
        // below.
        val again = openWxLogin()
        tap(again.binding.checkBox)
        signInWithWeChat(again)
        assertEquals(MainActivity::class.java.name, started(again, "main screen").component!!.className)
        assertEquals(PHONE, UserStore.getUserInfo()?.phone)
    }

    @Test
    fun noWeChatRequestWithoutTheAgreementAndARefusalLogsNobodyIn() {
        val wx = openWxLogin()
        // The agreement's two links open their pages.
        val text = wx.binding.cbAgreement.text as Spanned
        // Each link's span is found by its exact text. single fails if a link is missing or occurs
        // twice.
        for ((link, url) in listOf("《用户协议》" to AppConfig.WebUrls.userAgreementUrl, "《隐私政策》" to AppConfig.WebUrls.privacyPolicyUrl)) {
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == link }.onClick(wx.binding.cbAgreement)
            val page = shadowOf(wx).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("web_url"))
        }
        tap(wx.binding.btnWxLogin)
        assertNull(shadowOf(wx).nextStartedActivity)
        // Without the ticked agreement no request goes to WeChat: nothing starts and the agreement
        // toast shows.
        assertEquals(wx.getString(app.R.string.tips_read_user_agreement), ShadowToast.getTextOfLatestToast())

        // A null account makes WeChatApp answer with a refusal. The app reports it in a toast and
        // logs nobody in.
        WeChatApp.account = null
        tap(wx.binding.checkBox)
        signInWithWeChat(wx)
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(wx).nextStartedActivity)
        assertTrue(TokenStore.tokenInfo.isNullOrEmpty())
    }

    @Test
    fun phoneLoginOnKwTakesTheInviteCodeFromTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        // The clipboard text wraps channelCode=CH001 in other words. The login screen is expected
        // to pull out CH001, which is why the build below reports window focus.
        app.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("", "快来玩 channelCode=CH001 一起"))
        val wx = openWxLogin()
        tap(wx.binding.btnPhoneLogin)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(wx).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        // Lets the clipboard read triggered by focus finish before the field is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("CH001", login.binding.etCodeInvite.text.toString())

        login.binding.etPhone.setText(PHONE2)
        tap(login.binding.idGetCode)
        waitUntil("code sent") { StandinBackend.lastSmsCode(PHONE2) != null }
        login.binding.etCode.setText(StandinBackend.lastSmsCode(PHONE2))
        tap(login.binding.checkBox)
        tap(login.binding.btnLogin)
        assertEquals(MainActivity::class.java.name, started(login, "main screen").component!!.className)
        // The invite code is sent with the login and comes back in the stored user info.
        assertEquals("CH001", UserStore.getUserInfo()?.channelCode)
    }

    private companion object {
        const val PHONE = "13900000611"
        const val PHONE2 = "13900000612"
    }
}
