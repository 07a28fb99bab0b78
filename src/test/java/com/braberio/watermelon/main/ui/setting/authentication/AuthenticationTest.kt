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
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    private fun pressPlay(detail: Activity): Intent? {
        val play = detail.findViewById<View>(com.braberio.watermelon.detail.R.id.btn_fast_play)
        waitFor { play.isEnabled }
        play.performClick()
        var next: Intent? = null
        waitFor { shadowOf(detail).nextStartedActivity?.also { next = it } != null || dialogButton(detail) != null }
        return next
    }

    private fun dialogButton(activity: Activity): View? = activity.window.decorView.findViewById(R.id.dialog_authentication_right_cd)

    private fun fill(realName: String, idCard: String): Activity {
        val form = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_real_name).setText(realName)
        form.findViewById<EditText>(R.id.et_id_card).setText(idCard)
        ShadowToast.reset()
        form.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        return form
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun realNameIsAcceptedAndThePlayGateThenPassesIt() {
        Accounts.signIn("13900120001")
        StandinBackend.addPlayTime("13900120001", 60)
        MMKV.defaultMMKV().removeValueForKey("auth_dialog_show")
        val intent = Intent(app, GameDetailActivity::class.java).putExtra("game_id", "1001")
        val controller = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        assertEquals(null, pressPlay(detail))
        val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        assertEquals(today, MMKV.defaultMMKV().decodeString("auth_dialog_show"))

        dialogButton(detail)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        controller.pause().stop()
        val form = fill("Li Lei", "11010119900101123X")
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast())
        assertTrue(form.isFinishing)
        controller.restart().start().resume()
        waitFor { !UserStore.getUserInfo()?.idCard.isNullOrEmpty() }

        assertEquals(PriviLioActivity::class.java.name, pressPlay(detail)?.component?.className)
    }

    @Test
    fun anIncompleteOrInvalidIdentityIsRefused() {
        Accounts.signIn("13900120002")
        assertFalse(fill("Li Lei", "").isFinishing)
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast())
        assertFalse(fill("Li Lei", "12345").isFinishing)
        assertEquals("invalid name or id card", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePhoneStepOpensTheFormOnlyWithTheRightSmsCode() {
        val phone = "13900120003"
        Accounts.signIn(phone)
        val step = Robolectric.buildActivity(AuthenticationPhoneActivity::class.java).setup().get()
        step.findViewById<EditText>(R.id.et_phone).setText(phone)
        step.findViewById<View>(R.id.id_get_code).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        val code = StandinBackend.lastSmsCode(phone)!!

        step.findViewById<EditText>(R.id.et_code).setText(if (code == "000000") "111111" else "000000")
        ShadowToast.reset()
        step.findViewById<View>(R.id.btn_next).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("wrong or expired code", ShadowToast.getTextOfLatestToast())
        assertFalse(step.isFinishing)

        step.findViewById<EditText>(R.id.et_code).setText(code)
        step.findViewById<View>(R.id.btn_next).performClick()
        waitFor { step.isFinishing }
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
    }
}
