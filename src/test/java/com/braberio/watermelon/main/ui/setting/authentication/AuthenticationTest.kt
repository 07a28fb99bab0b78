/*
 * Covers real-name verification under Robolectric: the dialog that comes up when play is pressed
 * on a game's detail screen, the identity form, and the SMS-code phone step. pressPlay reports
 * whether play started a screen or raised the dialog. fill builds a new AuthenticationActivity,
 * submits it and waits for its toast. The first test chains these: the dialog appears and its
 * button leads to the form. A successful submission fills idCard in UserStore, and play on the
 * same detail screen then starts PriviLioActivity.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.settings.UserStore
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.detail.GameDetailActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.mine.*
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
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

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    /**
     * Searches the window's decor view; returns null while the dialog's button is not shown.
     */
    private fun dialogButton(activity: Activity): View? = activity.window.decorView.findViewById(R.id.dialog_authentication_right_cd)

    /** Presses play; returns what it started, null when the real-name dialog came up instead. */
    private fun pressPlay(detail: Activity): Intent? {
        val play = detail.findViewById<View>(com.braberio.watermelon.detail.R.id.btn_fast_play)
        // Play may stay disabled until the game has loaded, so it waits for the button to enable
        // first.
        idleUntil { play.isEnabled }
        play.performClick()
        var next: Intent? = null
        // Stops on whichever comes first: a started activity, captured into next, or the dialog
        // button appearing; in the dialog case next stays null.
        idleUntil { shadowOf(detail).nextStartedActivity?.also { next = it } != null || dialogButton(detail) != null }
        return next
    }

    private fun fill(realName: String, idCard: String) = Robolectric.buildActivity(AuthenticationActivity::class.java)
        .setup().get().press(R.id.btn_submit, R.id.et_real_name to realName, R.id.et_id_card to idCard)

    @Test
    fun realNameIsAcceptedAndThePlayGateThenPassesIt() {
        Accounts.signIn("13900140001")
        StandinBackend.addPlayTime("13900140001", 60)
        // Removing the stored date lets the dialog come up today.
        MMKV.defaultMMKV().removeValueForKey("auth_dialog_show")
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", "1001")
        val controller = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        assertNull(pressPlay(detail))
        val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        // Showing the dialog stores today's date, formatted yyyy-MM-dd, under auth_dialog_show.
        assertEquals(today, MMKV.defaultMMKV().decodeString("auth_dialog_show"))

        dialogButton(detail)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The detail screen is paused and stopped while the form is in front and resumed after it,
        // as going back would do.
        controller.pause().stop()
        val form = fill("Li Lei", "11010119900101123X")
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast())
        assertTrue(form.isFinishing)
        controller.restart().start().resume()
        // Waits until UserStore holds an idCard, so the second press of play sees a verified user.
        idleUntil { !UserStore.getUserInfo()?.idCard.isNullOrEmpty() }

        assertEquals(PriviLioActivity::class.java.name, pressPlay(detail)?.component?.className)
    }

    @Test
    fun anIncompleteOrInvalidIdentityIsRefused() {
        Accounts.signIn("13900140002")
        assertFalse(fill("Li Lei", "").isFinishing)
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast())
        assertFalse(fill("Li Lei", "12345").isFinishing)
        assertEquals("姓名或身份证号无效", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePhoneStepOpensTheFormOnlyWithTheRightSmsCode() {
        val phone = "13900140003"
        Accounts.signIn(phone)
        val step = Robolectric.buildActivity(AuthenticationPhoneActivity::class.java).setup().get()
        step.press(R.id.id_get_code, R.id.et_phone to phone)
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        val code = StandinBackend.lastSmsCode(phone)!!
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        assertFalse(step.press(R.id.btn_next, R.id.et_code to if (code == "000000") "111111" else "000000").isFinishing)
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast())

        step.findViewById<EditText>(R.id.et_code).setText(code)
        step.findViewById<View>(R.id.btn_next).performClick()
        // With the right code the step finishes and opens the form; the test waits for it to
        // finish rather than for a toast.
        idleUntil { step.isFinishing }
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
    }
}
