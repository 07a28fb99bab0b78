/*
 * Drives the phone-and-SMS login flows of LoginActivity and InputCodeActivity against
 * StandinBackend, and defines helpers the other tests in this package share. A test selects Mine
 * on a fresh MainActivity while signed out, which starts LoginActivity. That intent is built into
 * a live activity, its fields are filled and its buttons tapped. waitUntil then idles the main
 * looper until results from background network calls land. Each test uses its own phone number, so
 * codes or request limits the backend recorded for one test cannot affect another. setUp and
 * tearDown both sign out, because the stores persist across tests.
 */
package com.braberio.watermelon.login.ui

import com.braberio.watermelon.pollMainLooper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.resources.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import standin.backend.StandinBackend
import java.util.concurrent.TimeUnit
import app.R as AppR

/** Idles the main looper until [done] holds (network calls run on IO threads), at most 10 s. */
internal fun waitUntil(what: String, done: () -> Boolean) {
    // When pollMainLooper reports false, check throws IllegalStateException with the message
    // naming what was awaited, which fails the test instead of letting it continue.
    check(pollMainLooper(done)) { "timed out waiting for $what" }
}

/** Clears the login kept on this JVM (the store outlives each test's application). */
internal fun signOut() {
    TokenStore.clearToken()
    UserStore.clearUserInfo()
}

/** A click as a finger makes it: only on an enabled view. */
internal fun tap(view: View) {
    // The assertion runs first because performClick invokes the click listener even on a disabled
    // view. Without it, a tap on a button the screen has disabled, such as during a countdown,
    // would still act.
    assertTrue("${view.javaClass.simpleName} is disabled", view.isEnabled)
    view.performClick()
    // Runs the work the click posted to the main thread before the caller inspects the result.
    ShadowLooper.idleMainLooper()
}

/** Selects Mine on a fresh main screen and returns the screen. */
internal fun openMine(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Setting selectedItemId acts like the user picking the Mine tab. When signed out this starts
    // a login screen (see MainActivityTest), so callers read nextStartedActivity from the returned
    // activity.
    main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
    ShadowLooper.idleMainLooper()
    return main
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        signOut()
    }

    @After
    fun tearDown() = signOut()

    private fun openLogin(): LoginActivity {
        // The user is signed out by setUp, so selecting Mine must start LoginActivity. Its intent
        // is then replayed into a live activity.
        val next = shadowOf(openMine()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    /** Asks for a code and waits until the screen counts down to the next request. */
    private fun requestCode(login: LoginActivity, phone: String) {
        login.binding.etPhone.setText(phone)
        tap(login.binding.idGetCode)
        // A button text ending in s is the countdown, which only starts once the code request has
        // succeeded.
        waitUntil("code sent") { login.binding.idGetCode.text.toString().endsWith("s") }
    }

    @Test
    fun phoneAndSmsCodeLogInAndMineShowsTheUser() {
        val login = openLogin()
        requestCode(login, PHONE)
        login.binding.etCode.setText(StandinBackend.lastSmsCode(PHONE))
        // Ticks the user agreement. Without it the login tap is refused with a toast, as the next
        // test shows.
        tap(login.binding.checkBox)
        tap(login.binding.btnLogin)

        // (a screen that an earlier test's background work opened late may come first)
        waitUntil("main screen") { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        // The stored user's phone shows the login response was saved, not merely that the screen
        // changed.
        assertEquals(PHONE, UserStore.getUserInfo()?.phone)
        val main = openMine()
        // A logged-in Mine starts nothing. A LoginActivity started here would mean the token was
        // not kept.
        assertNull("Mine opens without a login", shadowOf(main).nextStartedActivity)
        waitUntil("Mine shows the user") { main.findViewById<TextView>(R.id.tv_phone)?.text?.toString() == PHONE }
    }

    @Test
    fun wrongCodeEmptyPhoneAndUntickedAgreementAreRefused() {
        val login = openLogin()
        // The phone field is still empty, so the code request is refused on the screen with the
        // error_phone_number toast.
        tap(login.binding.idGetCode)
        assertEquals(login.getString(AppR.string.error_phone_number), ShadowToast.getTextOfLatestToast())

        requestCode(login, PHONE2)
        val code = StandinBackend.lastSmsCode(PHONE2)!!
        // Reversing the sent code gives a wrong one; for example 482913 becomes 319284. A
        // palindrome such as 123321 reverses to itself, so 000000 is typed instead.
        login.binding.etCode.setText(code.reversed().takeIf { it != code } ?: "000000")
        tap(login.binding.btnLogin)
        // The agreement is still unticked, so the login tap is refused with the
        // tips_read_user_agreement toast.
        assertEquals(login.getString(AppR.string.tips_read_user_agreement), ShadowToast.getTextOfLatestToast())

        tap(login.binding.checkBox)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the login button takes one tap a second
        tap(login.binding.btnLogin)
        // With a wrong code, the backend's message reaches a toast, no screen opens and no token
        // is stored.
        waitUntil("server's message") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(TokenStore.tokenInfo.isNullOrEmpty())
    }

    @Test
    fun aSecondRequestWithinAMinuteAsksForTheImageCaptcha() {
        // The first request is made on its own login screen and succeeds, recording the first
        // code. The second request for the same phone, on a fresh screen, then falls within the
        // minute.
        requestCode(openLogin(), PHONE3)
        val first = StandinBackend.lastSmsCode(PHONE3)
        val login = openLogin()
        login.binding.etPhone.setText(PHONE3)
        tap(login.binding.idGetCode)
        // ViewModelProvider keyed on the activity returns the activity's existing LoginViewModel,
        // so captchaImg is the same LiveData the captcha dialog draws from.
        val captcha = ViewModelProvider(login)[LoginViewModel::class.java].captchaImg
        waitUntil("captcha image") { captcha.value?.captchaId != null }
        val input = login.findViewById<TextView>(ViewIds.et_captcha)

        val firstId = captcha.value!!.captchaId!!
        // A leading x makes the answer wrong for the first image. The backend then issues a new
        // image with a new captchaId and sends no SMS, so the last code stays the first one.
        input.text = "x" + StandinBackend.captchaCode(firstId)
        tap(login.findViewById(ViewIds.btn_confirm))
        waitUntil("a new image after a wrong answer") { captcha.value?.captchaId.let { it != null && it != firstId } }
        assertEquals(first, StandinBackend.lastSmsCode(PHONE3))

        // The right answer for the current image sends a fresh code and closes the dialog.
        input.text = StandinBackend.captchaCode(captcha.value!!.captchaId!!)
        tap(login.findViewById(ViewIds.btn_confirm))
        waitUntil("code sent") { login.binding.idGetCode.text.toString().endsWith("s") }
        assertFalse("the captcha dialog is closed", input.isAttachedToWindow)
        assertNotEquals(first, StandinBackend.lastSmsCode(PHONE3))
    }

    @Test
    fun theCodeScreenResendsOnlyOnceItsCountdownHasEnded() {
        val app = RuntimeEnvironment.getApplication()
        // navigation() is called without a context, so the intent is read from the application's
        // shadow rather than from an activity's.
        ARouter.getInstance().build("/login/activity/register").withString("phone", PHONE4).navigation()
        val screen = Robolectric.buildActivity(InputCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val time = screen.binding.tvCodeTime
        // This tap falls in the countdown the screen starts by itself, so it must send nothing, as
        // asserted below.
        tap(time)

        // the countdown runs 60 s of real time (its ticks wait on an IO thread)
        pollMainLooper({ time.text.toString() == "点击重试" }, 75000)
        // Checked again because the result of pollMainLooper above is not asserted. Its 75000 ms
        // limit leaves 15 s beyond the 60 s countdown.
        assertEquals("点击重试", time.text.toString())
        assertNull("a tap during the countdown sends nothing", StandinBackend.lastSmsCode(PHONE4))

        tap(time)
        waitUntil("code sent") { StandinBackend.lastSmsCode(PHONE4) != null }
        // After the resend, the label shows the countdown text again, so the next retry is locked
        // for another round.
        waitUntil("countdown restarted") { time.text.toString().endsWith("秒后重新获取") }
    }

    private companion object {
        const val PHONE = "13900000601"
        const val PHONE2 = "13900000602"
        const val PHONE3 = "13900000603"
        const val PHONE4 = "13900000604"
    }
}
