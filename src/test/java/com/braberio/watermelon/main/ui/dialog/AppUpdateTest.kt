/*
 * Robolectric tests of AppUpdateDialog. Each test publishes a version on StandinBackend, signs in,
 * starts MainActivity and finds the dialog among the decor view's children with popup. With
 * forceUpdate 2 the update can be closed or skipped for that version, and with 1 it ignores taps
 * and back. Updating downloads the served bytes into the app's files and then offers an install
 * intent through the file provider. Settings reopen a cached update whose failed download can be
 * retried. setUp stores privacy consent and clears UpgradeCache before each test, and tearDown
 * puts the published version back to 1.0.0 with forceUpdate 2.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.SkippedVersionStore
import app.settings.UpgradeCache
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.R
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity
import com.braberio.watermelon.main.utils.AppUpdateManager
import com.braberio.watermelon.main.ui.texts
import com.braberio.watermelon.main.ui.waitFor
import com.blankj.utilcode.util.UtilsFileProvider
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.backend.StandinBackend
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        // Stores consent so the privacy dialog, which shows while no consent is stored, does not
        // appear on start.
        MMKV.defaultMMKV().encode("privacy_status", true)
        // Clears the cached upgrade so a check from an earlier test does not carry over.
        UpgradeCache.upgrade = null
    }

    @After
    fun tearDown() = StandinBackend.publishVersion("1.0.0", 2)

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Home of a signed-in user, once the update dialog shows over it. */
    private fun updateDialog(phone: String, version: String, forceUpdate: Int): AppUpdateDialog {
        StandinBackend.publishVersion(version, forceUpdate)
        Accounts.signIn(phone)
        val main = home()
        // The poll's result is ignored; the assertNotNull below reports the failure together with
        // the version.
        waitFor { main.popup<AppUpdateDialog>() != null }
        val dialog = main.popup<AppUpdateDialog>()
        assertNotNull("update dialog for $version", dialog)
        assertTrue(texts(dialog!!).contains("版本: $version"))
        return dialog
    }

    @Test
    fun skippingAnOptionalUpdateHidesItForThatVersion() {
        val dialog = updateDialog("13900120101", "9.1.0", 2)
        assertTrue(dialog.findViewById<View>(R.id.image_close).isShown)
        dialog.findViewById<View>(R.id.skip_this_version).performClick()
        // Runs the dismissal work posted on the main looper before checking isShow.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShow)
        assertTrue(SkippedVersionStore.getSkipVersions().contains("9.1.0"))

        UpgradeCache.upgrade = null
        val again = home()
        // A new home screen checks again; once the cache holds 9.1.0 the check has run, yet no
        // dialog may show for the skipped version.
        waitFor { UpgradeCache.upgrade != null }
        ShadowLooper.idleMainLooper()
        assertEquals("9.1.0", UpgradeCache.upgrade?.version)
        assertNull(again.popup<AppUpdateDialog>())
    }

    @Test
    fun aForcedUpdateCannotBeClosed() {
        val dialog = updateDialog("13900120102", "9.2.0", 1)
        assertFalse(dialog.findViewById<View>(R.id.image_close).isShown)
        assertFalse(dialog.findViewById<View>(R.id.skip_this_version).isShown)
        // Taps the dialog itself and then sends a full back press, down and then up; a forced
        // update must stay shown through both.
        dialog.performClick()
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShow)
    }

    @Test
    fun updatingDownloadsTheFileIntoTheAppsFiles() {
        val dialog = updateDialog("13900120103", "9.3.0", 2)
        val button = dialog.findViewById<TextView>(R.id.update_now)
        button.performClick()
        // The button label changes once the download has finished.
        assertTrue(waitFor { button.text == "点击安装" })
        val file = File(AppUpdateManager.getApkPath("9.3.0"))
        assertTrue(file.path.contains("/files/apk/"))
        // Fetches the same URL independently so the saved file can be compared byte for byte with
        // what the server serves.
        val served = OkHttpClient().newCall(Request.Builder().url(UpgradeCache.upgrade!!.downloadUrl).build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(served, file.readBytes())

        // A device creates the manifest's providers as the app starts (utilcode's takes the app from it);
        // Robolectric creates them on first use.
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
        // Lets work posted while the provider was being set up run before the second tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Once the file is downloaded, the same button now starts the install.
        button.performClick()
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.braberio.watermelon.utilcode.fileprovider", install.data!!.authority)
        // Reading the URI back through the content resolver shows the provider serves the
        // downloaded bytes.
        assertArrayEquals(served, RuntimeEnvironment.getApplication().contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun settingsShowTheCachedUpdateAndAFailedDownloadCanBeRetried() {
        // The cached upgrade points at a path the backend does not serve, so the download fails.
        UpgradeCache.upgrade = AppUpgrade("9.4.0", "Fixes.", 2, Backend.url + "/missing/app.apk")
        val settings = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.recycler_view)
        ShadowLooper.idleMainLooper()
        // The row is found by its label rather than by position.
        val position = (0 until list.adapter!!.itemCount).first {
            texts(list.findViewHolderForAdapterPosition(it)!!.itemView).contains("升级新版本 9.4.0")
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The dialog is expected to show during the click itself, so no poll is needed.
        val dialog = settings.popup<AppUpdateDialog>()!!
        val button = dialog.findViewById<TextView>(R.id.update_now)
        button.performClick()
        assertTrue(waitFor { button.text == "重新下载" })
        // After the failure no APK counts as downloaded for this version.
        assertFalse(AppUpdateManager.hasDownloadedApk("9.4.0"))
    }
}
