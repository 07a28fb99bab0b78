/*
 * Checks the page routed at /main/activity/test. A signed-in user opens it through ARouter, and a
 * blank URL field starts nothing. A URL with surrounding spaces is trimmed and passed on as
 * web_url. The copy button puts the stored access token on the clipboard.
 */
package com.braberio.watermelon.main.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import app.settings.TokenStore
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun theTestPageOpensAUrlAndCopiesTheToken() {
        Backend.url
        ArouterTables.install()
        // Signing in stores the token that the copy button must later place on the clipboard.
        Accounts.signIn("13900130001")
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/main/activity/test").navigation()
        val page = Robolectric.buildActivity(TestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val url = page.findViewById<EditText>(R.id.et_test_url)
        val open = page.findViewById<View>(R.id.btn_jump_web_activity)

        // A field holding only spaces counts as empty, so the click starts no activity.
        url.setText("  ")
        open.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        // The spaces around the URL must be trimmed before it is passed on, as the assertion below
        // shows.
        url.setText(" ${Backend.url}/pages/test ")
        open.performClick()
        assertEquals("${Backend.url}/pages/test", shadowOf(app).nextStartedActivity.getStringExtra("web_url"))

        page.findViewById<View>(R.id.btn_copy_token).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must be exactly the stored token.
        assertEquals(TokenStore.tokenInfo, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
