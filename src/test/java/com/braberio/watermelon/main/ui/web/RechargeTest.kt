/*
 * Robolectric tests that check which payment screen the app opens when play time or balance runs
 * out, and how the pay popups close. Each test signs a user in through Accounts, drives a real
 * activity, dialog or popup, and then takes the next started activity from the shadow application.
 * webPage starts that activity and reads the URL its WebView loaded. StandinBackend.setPayKind
 * picks the pay flow the backend reports, and tearDown puts it back to 1 after every test.
 */
package com.braberio.watermelon.main.ui.web

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.device.DeviceIdManager
import app.fragment.InsufficientBalanceDialog
import app.navigation.AppConfig
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.R
import com.braberio.watermelon.core.base.ui.dialog.AdvertCommonDialog
import com.braberio.watermelon.core.base.ui.dialog.BaseDialog
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.detail.GameDetailActivity
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.dialog.PayWebBottomDialog
import com.braberio.watermelon.main.ui.dialog.find
import com.braberio.watermelon.main.ui.dialog.popup
import com.braberio.watermelon.main.ui.waitFor
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import org.junit.After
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
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        // Set before every test, so each screen the tests start finds this key already true.
        MMKV.defaultMMKV().encode("privacy_status", true)
    }

    @After
    fun tearDown() = StandinBackend.setPayKind(1)

    /** The web screen the app asked for, started: the URL its page shows. */
    private fun webPage(next: Intent?): String? {
        // A null intent or any other screen fails here, with the class names compared, before an
        // activity is built from it.
        assertEquals(WebActivity::class.java.name, next?.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
        // Runs the posted main-thread work, such as the page load, so lastLoadedUrl is set before
        // it is read.
        ShadowLooper.idleMainLooper()
        // Gives null if the WebView has loaded nothing.
        return shadowOf(web.window.decorView.find<WebView>()).lastLoadedUrl
    }

    private fun home(phone: String): MainActivity {
        Accounts.signIn(phone)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun playWithoutPlayTimeOpensTheRechargePage() {
        Accounts.signIn("13900120001")
        api("/api/v1/user/verifier", """{"realName":"Li Lei","idCard":"110101199001011234"}""")
        // The cached user gets the same id card that was sent to the verifier, so the detail
        // screen reads a verified user.
        UserStore.setUserInfo(UserStore.getUserInfo()!!.copy(idCard = "110101199001011234"))
        val intent = Intent(app, GameDetailActivity::class.java).putExtra("game_id", "1001")
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        val play = detail.findViewById<View>(R.id.btn_fast_play)
        // Clicking before the button is enabled would start nothing, and the test would time out
        // below.
        waitFor { play.isEnabled }
        play.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next rather
        // than read a second time.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(AppConfig.WebUrls.rechargeUrl, webPage(next))
    }

    @Test
    fun insufficientBalanceDialogOpensThePayPageOfKindOneAndRechargeOtherwise() {
        val main = home("13900120002")
        // Both kinds run against the same home activity, one dialog each.
        for (kind in listOf(1, 2)) {
            StandinBackend.setPayKind(kind)
            val dialog = InsufficientBalanceDialog()
            dialog.showDialog(main)
            ShadowLooper.idleMainLooper()
            // Scoped to the dialog fragment, so this is the model instance the dialog itself
            // fills.
            val model = ViewModelProvider(dialog)[InsufficientBalanceViewModel::class.java]
            // The entrance arrives asynchronously, and the click is only meaningful once it is
            // set.
            assertTrue(waitFor { model.payEntrance != null })
            dialog.requireView().findViewById<View>(R.id.btn_to_pay).performClick()
            val next = shadowOf(app).nextStartedActivity
            val entrance = next.getParcelableExtra<PayEntranceAppBean>("pay_entrance_app_data")
            // With kind 1 the intent carries the loaded entrance; with kind 2 it carries no
            // entrance extra at all.
            assertEquals(if (kind == 1) model.payEntrance else null, entrance)
            // Kind 1 shows the entrance's pay page; any other kind goes to the recharge page.
            assertEquals(if (kind == 1) model.payEntrance!!.payUrl else AppConfig.WebUrls.rechargeUrl, webPage(next))
        }
    }

    @Test
    fun theInsufficientBalanceDialogClosesWhenTheSystemRecreatesItsScreen() {
        Accounts.signIn("13900120004")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        InsufficientBalanceDialog().showDialog(main.get())
        ShadowLooper.idleMainLooper()
        assertTrue(main.get().supportFragmentManager.fragments.any { it is BaseDialog })
        // recreate swaps in a new activity; main.get() returns that new one, whose fragment
        // manager must hold no restored dialog.
        main.recreate()
        ShadowLooper.idleMainLooper()
        assertTrue(main.get().supportFragmentManager.fragments.none { it is BaseDialog })
    }

    @Test
    fun payEntranceOfKindTwoOpensTheBottomPayDialogWhichThePageCloses() {
        val main = home("13900120003")
        StandinBackend.setPayKind(2)
        val json = api("/api/v1/cloud_pc/app/pay_entrance_app", """{"position":1,"platform":"android"}""")
        val entrance = Gson().fromJson(json["data"], PayEntranceAppBean::class.java)
        // The popup is added to the activity's decor view, so main.findViewById below can reach
        // its button.
        XPopup.Builder(main).asCustom(AdvertCommonDialog(main, entrance)).show()
        main.findViewById<View>(R.id.dialog_advert_common_click_tv).performClick()
        ShadowLooper.idleMainLooper()
        // The click must close the advert popup and open the bottom pay popup in its place.
        assertNull(main.popup<AdvertCommonDialog>())
        val pay = main.popup<PayWebBottomDialog>()
        assertNotNull(pay)

        val web = pay!!.find<WebView>()!!
        val uid = UserStore.getUserInfo()!!.userId
        // The expected URL appends each field with '&', so payUrl is taken to already hold a
        // query; user_type is sent empty. For example, payUrl P, user U and activeId A give
        // "P&userid=U&user_type=&id=A&head=0&title=…".
        assertEquals(entrance.payUrl + "&userid=$uid&user_type=&id=${entrance.activeId}&head=0&title=${entrance.payName}" +
            "&channel_id=${DeviceIdManager.getInstance().deviceKey}&position=${entrance.position}&adId=${entrance.id}",
            shadowOf(web).lastLoadedUrl)
        // The page's cancel call, through the bridge it is given, closes the dialog.
        val bridge = shadowOf(web).getJavascriptInterface("android")
        // The bridge is only known here as an Object, so cancel is called by reflection;
        // isAccessible lets the call through even when the bridge class is not public.
        bridge.javaClass.getMethod("cancel").apply { isAccessible = true }.invoke(bridge)
        ShadowLooper.idleMainLooper()
        assertNull(main.popup<PayWebBottomDialog>())
    }
}
