/*
 * Checks that binding a phone number owned by another account is refused. The test signs in the
 * owner of TAKEN, then a second user. It walks from the Mine tab's menu to BindPhoneActivity, then
 * requests a code from StandinBackend and enters it. It expects the server's refusal toast, with
 * no new screen started. The helpers tap, waitUntil, openMine and signOut are the ones defined in
 * LoginActivityTest.kt in this package. tearDown signs out so this login does not carry into later
 * tests in the same JVM.
 */
package com.braberio.watermelon.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    @After
    fun tearDown() = signOut()

    /**
     * Searches depth first, children in index order, for the first TextView whose text equals
     * [text]. It returns null when no attached child matches, so a RecyclerView row that is
     * scrolled off screen is not found.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun minesBindPhoneItemRefusesAPhoneThatIsAnotherUsers() {
        // TAKEN signs in first, so the server has an account holding that number. PHONE signs in
        // last and is the user who attempts the bind.
        Accounts.signIn(TAKEN)
        Accounts.signIn(PHONE)
        val main = openMine()
        val menu = main.findViewById<RecyclerView>(R.id.rv_menu)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // a few frames: the menu is laid out
        // the list is taller than the screen: scroll as a finger does until the item shows
        var item = (0..9).firstNotNullOf { menu.withText("绑定手机号") ?: null.also { menu.scrollBy(0, menu.height / 2) } }
        // The match is a TextView inside the row. Climbing parents until the RecyclerView's direct
        // child gives the row itself, which is the view that handles the click.
        while (item.parent !== menu) item = item.parent as View
        tap(item)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, next.component!!.className)

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, next).setup().get()
        // Opened from Mine, the bind screen must not offer skipping. In the WeChat flow, by
        // contrast, show_skip is true.
        assertFalse(bind.binding.btnSkip.visibility == View.VISIBLE)
        bind.binding.etPhone.setText(TAKEN)
        tap(bind.binding.idGetCode)
        // Both conditions must hold. A disabled button shows the countdown started, and a recorded
        // code shows the backend actually sent one.
        waitUntil("code sent") { !bind.binding.idGetCode.isEnabled && StandinBackend.lastSmsCode(TAKEN) != null }
        bind.binding.etCode.setText(StandinBackend.lastSmsCode(TAKEN))
        tap(bind.binding.btnBind)
        waitUntil("server's message") { ShadowToast.getTextOfLatestToast() == "手机号已被绑定" }
        // Nothing is started after the refusal, so the user stays on the bind screen.
        assertNull(shadowOf(bind).nextStartedActivity)
    }

    private companion object {
        const val PHONE = "13900000631"
        const val TAKEN = "13900000632"
    }
}
