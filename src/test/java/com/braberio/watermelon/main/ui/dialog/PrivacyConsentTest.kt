/*
 * Two view-lookup helpers shared by the dialog tests, followed by the consent tests. popup looks
 * only at the decor view's direct children, so it finds popups attached there but nothing nested
 * deeper, while find searches the whole tree. Each test removes the stored consent so the app
 * starts as on a fresh install. One test checks that agreeing stores privacy_status and that the
 * dialog is not shown on the next start. The other checks that the privacy-policy link opens
 * WebActivity with the right title and URL, and fetches that page to check its content.
 */
package com.braberio.watermelon.main.ui.dialog

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.navigation.AppConfig
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.ui.web.WebActivity
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The popup of this type shown over the activity, if any. */
inline fun <reified T> Activity.popup(): T? =
    (window.decorView as ViewGroup).let { d -> (0 until d.childCount).map(d::getChildAt).filterIsInstance<T>().firstOrNull() }

/** The first view of this type under this one (breadth first). */
inline fun <reified T> View.find(): T? {
    // Views are taken from the front and children added at the back, so shallower views are
    // checked first; the root itself matches first if it has the type.
    val queue = ArrayDeque(listOf(this))
    while (queue.isNotEmpty()) {
        val v = queue.removeFirst()
        if (v is T) return v
        if (v is ViewGroup) (0 until v.childCount).forEach { queue.add(v.getChildAt(it)) }
    }
    return null
}

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        // A fresh install: no consent stored yet.
        MMKV.defaultMMKV().removeValueForKey("privacy_status")
    }

    /**
     * Idles once after setup so a dialog shown by posted work is present before popup looks for
     * it.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun firstStartAsksConsentAndAgreeingIsRemembered() {
        val first = start()
        val dialog = first.popup<PrivacyAuthorizationDialog>()
        assertNotNull("consent asked on the first start", dialog)
        dialog!!.binding.btnSure.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(first.popup<PrivacyAuthorizationDialog>())
        // decodeBool returns false for a missing key, so true shows that consent was stored.
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_status"))

        assertNull("not asked again", start().popup<PrivacyAuthorizationDialog>())
    }

    @Test
    fun privacyPolicyLinkOpensTheWebPage() {
        val tv = start().popup<PrivacyAuthorizationDialog>()!!.binding.tvMessage
        val text = tv.text as Spanned
        // Finds the clickable span covering exactly the policy title and calls onClick, as a tap
        // on that text would.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《隐私政策》" }.onClick(tv)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)

        val web = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("隐私政策", web.window.decorView.find<Toolbar>()!!.title)
        val url = shadowOf(web.window.decorView.find<WebView>()).lastLoadedUrl
        // The shadow WebView records the last URL loaded, which must be the configured
        // privacy-policy URL.
        assertEquals(AppConfig.WebUrls.privacyPolicyUrl, url)
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // The page is passed as the failure message, so a failing run shows what was served.
        assertTrue(page, page.contains("data-path=\"/pages/agreement/privacy-policy\""))
    }
}
