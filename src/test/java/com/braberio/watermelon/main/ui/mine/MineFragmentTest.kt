package com.braberio.watermelon.main.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.MineItemAdapter
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.activity.BindChannelActivity
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    private fun openMine(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
        waitFor { main.get().findViewById<RecyclerView?>(R.id.rv_menu)?.adapter != null }
        return main
    }

    private fun menuTitles(activity: Activity): List<String> =
        (activity.findViewById<RecyclerView>(R.id.rv_menu).adapter as MineItemAdapter).items.map { it.title() }

    private fun clickMenu(activity: Activity, title: String): Intent {
        val menu = activity.findViewById<RecyclerView>(R.id.rv_menu)
        val position = menuTitles(activity).indexOf(title)
        menu.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    /** Types into the screen's field, presses its confirm button and waits for the toast. */
    private fun <T : Activity> submit(intent: Intent, cls: Class<T>, field: Int, text: String): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        activity.findViewById<EditText>(field).setText(text)
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        return activity
    }

    /** Starts a game on the server as the play button does, which puts it in the user's records. */
    private fun play(gameId: String) = OkHttpClient().newCall(Request.Builder().url(Backend.url + "/api/v1/play/sign")
        .header("Authorization", "Bearer " + TokenStore.tokenInfo)
        .post("""{"gameID":"$gameId","clientType":"2"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun mineShowsThePhoneAndThePlayRecords() {
        val phone = "13900100001"
        Accounts.signIn(phone)
        StandinBackend.addPlayTime(phone, 30)
        play("1002")
        val activity = openMine().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_play_records).childCount > 0 }
        assertEquals(phone, activity.findViewById<TextView>(R.id.tv_phone).text.toString())
        val records = activity.findViewById<RecyclerView>(R.id.rv_play_records)
        assertEquals(1, records.childCount)
        assertEquals("Seed Stacker", records.getChildAt(0).findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertEquals(listOf("兑换码", "绑定渠道码", "绑定手机号", "有问题联系客服", "系统设置"), menuTitles(activity))
    }

    @Test
    fun aKnownRedeemCodeAddsItsTimeOnceAndAnUnknownOneShowsTheServersMessage() {
        val phone = "13900100002"
        Accounts.signIn(phone)
        StandinBackend.addRedeemCode("MINE-60", 60, "60 minutes added")
        val intent = clickMenu(openMine().get(), "兑换码")
        assertEquals(RedemptionCodeActivity::class.java.name, intent.component!!.className)

        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "MINE-60")
        assertEquals("60 minutes added", ShadowToast.getTextOfLatestToast())
        val mine = openMine().get()
        waitFor { mine.findViewById<TextView>(R.id.tv_duration).text.contains("60") }
        assertEquals("剩余时长：60分钟", mine.findViewById<TextView>(R.id.tv_duration).text.toString())

        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "MINE-60")
        assertEquals("code already used", ShadowToast.getTextOfLatestToast())
        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "NO-SUCH-CODE")
        assertEquals("unknown code", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyRedeemCodeIsRefusedWithoutAsking() {
        Accounts.signIn("13900100003")
        val activity = submit(Intent(), RedemptionCodeActivity::class.java, R.id.et_code, "  ")
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aChannelCodeBindsOnceAndItsMenuItemThenGoes() {
        Accounts.signIn("13900100004")
        val main = openMine()
        val intent = clickMenu(main.get(), "绑定渠道码")
        assertEquals(BindChannelActivity::class.java.name, intent.component!!.className)

        val unknown = submit(intent, BindChannelActivity::class.java, R.id.et_channel_code, "NOPE")
        assertEquals("unknown channel code", ShadowToast.getTextOfLatestToast())
        assertFalse(unknown.isFinishing)
        val bound = submit(intent, BindChannelActivity::class.java, R.id.et_channel_code, "CH001")
        assertTrue(bound.isFinishing)

        main.pause().stop().restart().start().resume()
        waitFor { !menuTitles(main.get()).contains("绑定渠道码") }
        assertEquals("CH001", UserStore.getUserInfo()?.channelCode)
        assertEquals(listOf("兑换码", "绑定手机号", "有问题联系客服", "系统设置"), menuTitles(main.get()))
    }
}
