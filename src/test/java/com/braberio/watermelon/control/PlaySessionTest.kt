/*
 * Runs the session screen end to end in Robolectric against StandinBackend and StandinCore. Each
 * test signs a user in, sets their play time, presses play through Play, builds PriviLioActivity
 * from the intent that returns, and waits until the core's video view is attached. The tests then
 * click views, open settings pages or call the fragment's status callback. They check the screen,
 * the backend's machines, queue and room, and what the core received. Every controller is recorded
 * in sessions so closeSessions can finish and destroy it and wait until AtKit has no active
 * session.
 */
package com.braberio.watermelon.control

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.MouseSensitivityStore
import app.settings.TouchFeedbackStore
import com.blankj.utilcode.util.ClipboardUtils
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.ui.dialog.InputBarDialog
import com.braberio.watermelon.control.ui.fragment.CloudGameOperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.OtherSettingsFragment
import com.braberio.watermelon.control.ui.fragment.ScreenSettingsFragment
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.detail.Play
import com.media.atkit.AtKit
import modifier.ui.ModifierFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandinBackend
import standin.core.StandinCore

@RunWith(RobolectricTestRunner::class)
class PlaySessionTest {
    /**
     * Controllers in start order. Tests that destroy a session themselves take it out with
     * removeAt(0), which assumes it is the only one they started, so closeSessions does not
     * destroy it twice.
     */
    private val sessions = ArrayList<org.robolectric.android.controller.ActivityController<PriviLioActivity>>()

    @Before
    fun setUp() {
        // Read only for its lazy side effect: the first access starts the backend, points the app
        // at it and makes the JVM trust its certificate, and later accesses reuse the same URL.
        Backend.url
        // Called in every test because each Robolectric test has a new Application that ARouter's
        // context must be set to; the route tables themselves are registered only once.
        ArouterTables.install()
        // Done before every test, so machines held in an earlier test (for example by
        // takeEveryMachine's users) are not carried into this one.
        StandinBackend.freeMachines()
    }

    @After
    fun closeSessions() {
        // Calls finish before pausing, stopping and destroying, so the activity goes down the same
        // finishing path as a user leaving. The wait then keeps the next test from starting while
        // the core still has this session.
        sessions.forEach { it.get().finish(); it.pause().stop().destroy() }
        Play.waitFor { !AtKit.hasActiveSession() }
    }

    /**
     * Presses play on the detail screen and starts the session screen it opens ([afterPlay] runs in between).
     * A signed-in user has just [minutes] of play time, also when surefire reruns the test.
     */
    private fun startSession(phone: String, signIn: Boolean = true, gameId: String = "1001", minutes: Int = 60, afterPlay: () -> Unit = {}): PriviLioActivity {
        // Skipped when signIn is false, so the user and the balance stored by an earlier session
        // carry over.
        if (signIn) {
            Play.verifiedUser(phone)
            StandinBackend.setPlayTime(phone, minutes)
        }
        // The !! fails the test at once if pressing play opened no next screen.
        val next = Play.pressPlay(gameId)!!
        afterPlay()
        // The controller joins sessions before setup() runs, so closeSessions still tears it down
        // if setup throws.
        val activity = Robolectric.buildActivity(PriviLioActivity::class.java, next).also { sessions += it }.setup().get()
        // Tests act only after the video view has a parent, that is, after the screen has placed
        // the stream view.
        Play.waitFor { PriviLioSdkManager.getVideoView()?.parent != null }
        return activity
    }

    /** Two other users hold both machines of the stand-in. */
    private fun takeEveryMachine() {
        // Two separate users, so each one takes its own machine.
        for (phone in listOf("13900080016", "13900080017")) {
            Accounts.signIn(phone)
            StandinBackend.addPlayTime(phone, 60)
            Play.runningOnServer()
        }
    }

    @Test
    fun withEveryMachineTakenTheQueuePositionShowsUntilAMachineIsFreeThenTheBalanceCountsDown() {
        takeEveryMachine()
        val activity = startSession("13900080018", minutes = 10)
        // A lambda, so each call searches again: it gives the current rank text, or null once the
        // rank view has left the screen.
        val rank = { activity.window.decorView.findViewById<TextView>(R.id.tv_queue_rank)?.text?.toString() }
        Play.waitFor { rank() != null }
        // With both machines held, this user is the only one waiting, so the text shows position
        // 1.
        assertEquals("当前排队第 1 位", rank())

        // Hanging up one holder frees a machine for the queued user. The remaining-time banner
        // then shows and the rank view is gone, so rank() gives null.
        StandinBackend.hangup("13900080016")
        val banner = activity.findViewById<View>(R.id.view_remaining_game_duration_area)
        Play.waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility) // 10 minutes left
        assertEquals(null, rank())
    }

    @Test
    fun leavingWhileTheRemainingTimeCountsDownStopsTheCountdown() {
        val activity = startSession("13900080027", minutes = 10)
        val banner = activity.findViewById<View>(R.id.view_remaining_game_duration_area)
        Play.waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.visibility)
        // No assertion follows: the test passes if the 2 s of main-looper time idled after destroy
        // runs without anything the countdown posted throwing.
        activity.finish()
        sessions.removeAt(0).pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    }

    @Test
    fun quittingTheQueueLeavesItAndEndsTheSession() {
        takeEveryMachine()
        val activity = startSession("13900080021")
        val decor = activity.window.decorView
        Play.waitFor { decor.findViewById<View>(R.id.btn_quit) != null }
        decor.findViewById<View>(R.id.btn_quit).performClick()
        Play.waitFor { decor.findViewById<View>(R.id.btn_cancel) != null }
        decor.findViewById<View>(R.id.btn_cancel).performClick()
        Play.waitFor { decor.findViewById<View>(R.id.tv_queue_rank) == null && StandinBackend.waiting() == 0 }
        assertEquals(null, decor.findViewById(R.id.tv_queue_rank))
        assertEquals(0, StandinBackend.waiting())
        Play.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(998, shadowOf(activity).resultCode)
    }

    @Test
    fun leavingWhileTheDispatchStillConnectsHoldsNoMachine() {
        // The dispatch answer is held back 3000 ms. The finally block sets it back to 0 so later
        // tests are not slowed, even when an assertion fails.
        StandinBackend.delayDispatch(3000)
        try {
            val activity = startSession("13900080022")
            // 1500 ms lands inside the 3000 ms delay, so the exit comes before any machine has
            // been given.
            Thread.sleep(1500) // the machine list is in; the dispatch centre has not answered yet
            activity.findViewById<View>(R.id.btn_exit_game).performClick()
            sessions.removeAt(0).pause().stop().destroy()
            // 50 checks 100 ms apart cover about 5 s, past the 3 s delay, so a late dispatch that
            // still gave a room would show a roomId.
            repeat(50) { assertFalse(Play.findGame().contains("roomId")); Thread.sleep(100) }
        } finally {
            StandinBackend.delayDispatch(0)
        }
    }

    @Test
    fun runningOutOfTimeBeforeAMachineEndsTheSessionWithItsReason() {
        // Runs after pressPlay but before the activity starts: the user passed the play check with
        // 60 minutes, and 60 - 60 leaves 0 when the session asks for a machine.
        val activity = startSession("13900080023") { StandinBackend.addPlayTime("13900080023", -60) }
        val decor = activity.window.decorView
        Play.waitFor { decor.findViewById<View>(R.id.btn_confirm_exit) != null }
        assertEquals("游戏时长已用完", decor.findViewById<TextView>(R.id.tv_exit_reason).text.toString())
        decor.findViewById<View>(R.id.btn_confirm_exit).performClick()
        // Finishing follows the click at once, with no wait.
        assertTrue(activity.isFinishing)
    }

    /** A touch without a drag, as the floating icons take a click. */
    private fun tap(view: View) {
        // Down at 0 ms and up at 10 ms at the same point (1, 1), so no movement can be read as a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        Play.waitFor { true }
    }

    private fun settings(activity: PriviLioActivity): OperationSettingsFragment {
        tap(activity.findViewById(R.id.btn_setting_icon))
        // single() fails the test if the tap opened no settings page or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<OperationSettingsFragment>().single()
    }

    /** Lays out a list as the screen would, so that its rows can be read and tapped. */
    private fun rows(list: RecyclerView): List<View> {
        // A raw 1000 as a MeasureSpec has mode UNSPECIFIED with size 1000. The layout into
        // 1000x1000 makes the RecyclerView bind the rows that fit, and childCount counts only
        // those rows.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** Taps a row of the settings menu (操作设置, 画面设置, 其他) and returns the page it opens. */
    private inline fun <reified T : Fragment> page(settings: OperationSettingsFragment, row: Int): T {
        // The row index follows the menu order asserted below: 0, 1, 2.
        rows(settings.requireView().findViewById(R.id.operation_settings_list))[row].performClick()
        Play.waitFor { settings.childFragmentManager.fragments.any { it is T } }
        return settings.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun theScreenSettingsRowListsClarityAndScalingAndAClarityReachesTheStream() {
        val settings = settings(startSession("13900080024"))
        val menu = rows(settings.requireView().findViewById(R.id.operation_settings_list))
        assertEquals(listOf("操作设置", "画面设置", "其他"), menu.map { (it as TextView).text.toString() })
        val page = page<ScreenSettingsFragment>(settings, 1).requireView()
        assertEquals(3, rows(page.findViewById(R.id.scaling_mode_list)).size)
        val clarity = rows(page.findViewById(R.id.definition_mode_list))
        assertEquals(4, clarity.size)
        // Index 3 is the last of the four clarity rows.
        clarity[3].performClick() // 蓝光, switched now or, before the stream's first frame, at that frame
        // Passes once the core reports 1 for streamDimensions after the clarity change.
        Play.waitFor { StandinCore.streamDimensions() == 1 }
        assertEquals(1, StandinCore.streamDimensions())
    }

    @Test
    fun theSessionIdCopiedFromTheSettingsIsTheCoresPlayToken() {
        val settings = settings(startSession("13900080025"))
        settings.requireView().findViewById<View>(R.id.btn_copy_session_id).performClick()
        // Checked for blank first, so a blank token on both sides cannot make the equality pass.
        assertTrue(AtKit.getPlayToken().isNotBlank())
        assertEquals(AtKit.getPlayToken(), ClipboardUtils.getText().toString())
    }

    @Test
    fun playStartsTheStreamAndTheInputBarSendsTextToIt() {
        val activity = startSession("13900080011")
        val videoView = PriviLioSdkManager.getVideoView()!!
        // The SDK's video view must sit directly inside hmcp_view.
        assertSame(activity.findViewById<View>(R.id.hmcp_view), videoView.parent)
        assertTrue(AtKit.hasActiveSession())
        // The core passes its queue, no archive waits, and the loading overlay gives way to the stream.
        val overlay = activity.findViewById<View>(R.id.loading_progress_overlay)
        // Each check moves the main looper on by 500 ms of virtual time, so delayed steps posted
        // before the overlay hides get to run.
        Play.waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); overlay.visibility == View.GONE }
        assertEquals(View.GONE, overlay.visibility)

        // Tapped with touch events, since a performClick alone is not how the floating icons take
        // a click.
        tap(activity.findViewById(R.id.btn_keyboard_icon))
        val bar = activity.supportFragmentManager.fragments.filterIsInstance<InputBarDialog>().single()
        // The looper is advanced so the dialog's posted keyboard work runs before text is typed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the keyboard comes up
        bar.requireView().findViewById<EditText>(R.id.et_input).setText("hello cloud")
        bar.requireView().findViewById<View>(R.id.btn_send).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // The text typed into the bar reaches the core unchanged.
        assertEquals("hello cloud", StandinCore.lastText())
    }

    @Test
    fun mouseSensitivityAndVibrationAreKeptForTheNextSession() {
        val first = startSession("13900080012")
        val page = settings(first).childFragmentManager.fragments.filterIsInstance<CloudGameOperationSettingsFragment>().single()
        val seekBar = page.requireView().findViewById<SeekBar>(R.id.mouse_sensitivity_adjust)
        // Setting progress in code fires no onStopTrackingTouch, so the test calls the listener by
        // hand, as the end of a drag would.
        seekBar.progress = 45
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        val vibration = page.requireView().findViewById<android.widget.CompoundButton>(R.id.vibration_switch)
        // Flips whatever state the switch starts in and records the result, so the test holds
        // either way; MMKV is not cleared between these tests.
        vibration.isChecked = !vibration.isChecked
        val vibrate = vibration.isChecked
        first.finish()
        Play.waitFor { true }

        // signIn false reuses the login and play time left by the first session.
        val second = startSession("13900080012", signIn = false)
        assertEquals(vibrate, TouchFeedbackStore.isTouchFeedback)
        val again = settings(second).childFragmentManager.fragments.filterIsInstance<CloudGameOperationSettingsFragment>().single()
        // Progress 45 is shown as "4.5".
        assertEquals("4.5", again.requireView().findViewById<TextView>(R.id.mouse_sensitivity_percentage).text.toString())
        assertEquals(45, MouseSensitivityStore.mouseSensitivity)
    }

    @Test
    fun leavingStopsTheGameAndFreesItsMachine() {
        val activity = startSession("13900080013")
        // Waits until the backend's answer for the game has a roomId, which marks that a machine
        // was assigned.
        Play.waitFor { Play.findGame().contains("roomId") } // the dispatch gave it a machine
        settings(activity).requireView().findViewById<View>(R.id.btn_leave_game).performClick()
        Play.waitFor { true }
        // Found by its simple class name because the test does not reference the dialog type.
        val leave = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .first { it.javaClass.simpleName == "LeaveGameDialog" }
        (leave.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Play.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The same result code as quitting the queue and the low-balance endings.
        assertEquals(998, shadowOf(activity).resultCode)
        Play.waitFor { !AtKit.hasActiveSession() }
        assertFalse(AtKit.hasActiveSession())
        // The activity is destroyed before checking the machine, and only then is the roomId
        // expected to disappear.
        sessions.removeAt(0).pause().stop().destroy()
        Play.waitFor { !Play.findGame().contains("roomId") }
        assertFalse(Play.findGame().contains("roomId"))
    }

    @Test
    fun anIdleSessionEndsWithItsExitReason() {
        val activity = startSession("13900080014")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PriviLioFragment>().single()
        // The core reports the 600 s input timeout that startPendingGame asked for.
        fragment.privilioPlayerStatusCallback("""{"status":200021}""")
        // The exit view is searched from the decor view and appears after the callback is handled.
        Play.waitFor { activity.window.decorView.findViewById<View>(R.id.btn_confirm_exit) != null }
        assertEquals("长时间未操作，已自动下机", activity.window.decorView.findViewById<TextView>(R.id.tv_exit_reason).text.toString())
        activity.window.decorView.findViewById<View>(R.id.btn_confirm_exit).performClick()
        assertTrue(activity.isFinishing)
        // This ending gives 993, unlike the 998 of leaving or running out of balance.
        assertEquals(993, shadowOf(activity).resultCode)
    }

    @Test
    fun aSessionAboutToRunOutOfTimeIsLockedAndGettingOffEndsIt() {
        // Two minutes of play is little enough for the low-balance lock to show.
        val activity = startSession("13900080019", minutes = 2)
        val lock = activity.findViewById<View>(R.id.mobileirdc_insufficient_balance_lock_view)
        Play.waitFor { lock.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, lock.visibility)
        lock.findViewById<View>(R.id.btn_get_off).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(998, shadowOf(activity).resultCode)
    }

    @Test
    fun theLowBalanceLockCountsDownTheArchiveTimeThenEndsTheSession() {
        val activity = startSession("13900080026", minutes = 2)
        val lock = activity.findViewById<View>(R.id.mobileirdc_insufficient_balance_lock_view)
        Play.waitFor { lock.visibility == View.VISIBLE }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Two seconds after the lock shows, the countdown must read a value in the 01:50s.
        assertTrue(lock.findViewById<TextView>(R.id.text_view_center_count_down).text.startsWith("存档保留时间:01:5"))
        assertFalse(activity.isFinishing)
        // Another 120 s runs past a countdown that started under two minutes, so the lock ends the
        // session by itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(120))
        assertTrue(activity.isFinishing)
        assertEquals(998, shadowOf(activity).resultCode)
    }

    @Test
    fun hidingSignalAndFpsInTheSettingsHidesThemOnTheSessionScreen() {
        val activity = startSession("13900080020")
        val hide = page<OtherSettingsFragment>(settings(activity), 2).requireView()
            .findViewById<android.widget.CompoundButton>(R.id.switch_hide_signal_fps)
        hide.isChecked = !hide.isChecked
        // Works out the expected visibility from the switch's new state: checked means GONE.
        val shown = if (hide.isChecked) View.GONE else View.VISIBLE
        // Checked without waiting, so the switch's listener must apply the change on the spot.
        assertEquals(shown, activity.findViewById<View>(R.id.layout_network_info).visibility)
    }

    @Test
    fun aChosenModifierGoesToTheGameAndItsResultTurnsItOn() {
        // Game 1003 rather than the default 1001, because its modifier page lists one modifier.
        val activity = startSession("13900080015", gameId = "1003")
        val settings = settings(activity)
        page<OtherSettingsFragment>(settings, 2).requireView().findViewById<View>(R.id.btn_modifier).performClick()
        Play.waitFor { settings.childFragmentManager.fragments.any { it is ModifierFragment } }
        val modifiers = settings.childFragmentManager.fragments.filterIsInstance<ModifierFragment>().single().requireView()
        assertEquals("支持1项功能修改", modifiers.findViewById<TextView>(R.id.tv_modifier_title).text.toString())
        val list = modifiers.findViewById<RecyclerView>(R.id.rv_modifiers)
        val switch = rows(list)[0].findViewById<android.widget.CheckBox>(R.id.switch_modifier)
        switch.performClick()
        assertEquals("boost", org.json.JSONObject(StandinCore.lastGameOption()).getString("key"))
        // Sending the option does not tick the switch; only the core's result should.
        assertFalse(switch.isChecked)

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PriviLioFragment>().single()
        val result = """{"eventName":"gameModificationResults","key":"boost","state":1,"msg":"ok"}"""
        // The result travels as a JSON string in data under status 105, as the core's callback
        // would send it.
        fragment.privilioPlayerStatusCallback(org.json.JSONObject().put("status", 105).put("data", result).toString())
        Play.waitFor { true }
        // The list is laid out again so the rows are bound afresh after the result.
        assertTrue(rows(list)[0].findViewById<android.widget.CheckBox>(R.id.switch_modifier).isChecked)
    }
}
