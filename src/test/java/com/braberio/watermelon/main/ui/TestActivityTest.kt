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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun theTestPageOpensAUrlAndCopiesTheToken() {
        Backend.url
        ArouterTables.install()
        Accounts.signIn("13900130001")
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/main/activity/test").navigation()
        val page = Robolectric.buildActivity(TestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        page.findViewById<EditText>(R.id.et_test_url).setText("  ")
        page.findViewById<View>(R.id.btn_jump_web_activity).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        page.findViewById<EditText>(R.id.et_test_url).setText(" ${Backend.url}/pages/test ")
        page.findViewById<View>(R.id.btn_jump_web_activity).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals("${Backend.url}/pages/test", web.getStringExtra("web_url"))

        page.findViewById<View>(R.id.btn_copy_token).performClick()
        ShadowLooper.idleMainLooper()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(TokenStore.tokenInfo, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
