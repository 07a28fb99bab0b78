/*
 * Drives the Mine tab of MainActivity under Robolectric against the server at Backend.url. Each
 * test signs a phone in through Accounts and seeds server state through StandinBackend or call. It
 * then opens the tab with openMine and checks views, menu titles and toasts. Menu rows are tapped
 * through clickMenu, and the Intent it returns is handed to submit, which builds the target
 * screen, fills one field and presses confirm. Every submit builds a new activity from the same
 * intent, so repeated submissions test the server's answers to a reused or unknown code.
 */
package com.braberio.watermelon.main.ui.mine

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.activity.BindChannelActivity
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Before
    fun setUp() {
        // Evaluated only for its getter's effect; the value is discarded.
        Backend.url
        ArouterTables.install()
    }

    /**
     * Builds a fresh activity of cls from the intent, types text into field and presses
     * btn_confirm. press waits until a toast exists, so the caller can read the answer straight
     * away.
     */
    private fun <T : Activity> submit(intent: Intent, cls: Class<T>, field: Int, text: String): T =
        Robolectric.buildActivity(cls, intent).setup().get().press(R.id.btn_confirm, field to text)

    @Test
    fun mineShowsThePhoneAndThePlayRecords() {
        val phone = "13900100001"
        Accounts.signIn(phone)
        StandinBackend.addPlayTime(phone, 30)
        // Signs a play session on the server directly with the stored token, so the Mine list has
        // exactly one record to show before the screen opens.
        call(TokenStore.tokenInfo!!, "/api/v1/play/sign", """{"gameID":"1002","clientType":"2"}""")
        val mine = openMine().get()
        val records = mine.findViewById<RecyclerView>(R.id.rv_play_records)
        // The record list fills asynchronously, so its size is only checked once rows exist.
        idleUntil { records.childCount > 0 }
        assertEquals(phone, mine.text(R.id.tv_phone))
        assertEquals(1, records.childCount)
        assertEquals("Seed Stacker", records.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_game_name).text)
        assertEquals(listOf("兑换码", "绑定渠道码", "绑定手机号", "有问题联系客服", "系统设置"), menuTitles(mine))
    }

    @Test
    fun aKnownRedeemCodeAddsItsTimeOnceAndOthersAreRefused() {
        Accounts.signIn("13900100002")
        StandinBackend.addRedeemCode("MINE-60", 60, "60 minutes added")
        val intent = clickMenu(openMine().get(), "兑换码")!!
        assertEquals(RedemptionCodeActivity::class.java.name, intent.component!!.className)

        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "MINE-60")
        assertEquals("60 minutes added", ShadowToast.getTextOfLatestToast())
        val mine = openMine().get()
        idleUntil { mine.text(R.id.tv_duration).contains("60") }
        assertEquals("剩余时长：60分钟", mine.text(R.id.tv_duration))

        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "MINE-60")
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast())
        submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "NO-SUCH-CODE")
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast())
        // A blank code is refused before anything is redeemed: the activity stays open and shows a
        // prompt toast.
        assertFalse(submit(intent, RedemptionCodeActivity::class.java, R.id.et_code, "  ").isFinishing)
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChannelCodeBindsOnceAndItsMenuItemThenGoes() {
        Accounts.signIn("13900100004")
        val main = openMine()
        val intent = clickMenu(main.get(), "绑定渠道码")!!
        assertEquals(BindChannelActivity::class.java.name, intent.component!!.className)

        val unknown = submit(intent, BindChannelActivity::class.java, R.id.et_channel_code, "NOPE")
        assertEquals("渠道码不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(unknown.isFinishing)
        assertTrue(submit(intent, BindChannelActivity::class.java, R.id.et_channel_code, "CH001").isFinishing)

        // Back on the Mine tab it was opened from.
        main.pause().stop().restart().start().resume()
        // Polls until the bind row drops out of the menu after the lifecycle steps above, because
        // the list is not rebuilt synchronously.
        idleUntil { !menuTitles(main.get()).contains("绑定渠道码") }
        assertEquals("CH001", UserStore.getUserInfo()?.channelCode)
        assertEquals(listOf("兑换码", "绑定手机号", "有问题联系客服", "系统设置"), menuTitles(main.get()))
    }
}
