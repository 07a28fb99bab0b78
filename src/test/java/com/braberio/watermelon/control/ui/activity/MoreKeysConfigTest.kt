/*
 * Exercises the in-game list of keyboard and gamepad layouts, MoreKeysConfigActivity, which is
 * opened with the kind in use and a gamepad index. names() turns each list into strings, with "+"
 * for the add button and "*" for the row in use, and the tests compare those strings with the
 * expected rows. After each choice they read the result intent the screen stages. The assertions
 * fix the kinds: 0 is the official keyboard and 2 the custom one; 1 is the official pad at index
 * 0, and 3 covers index 1 and the custom pad at index 2. Custom layouts are made through the
 * editor or posted to the server, and serverLayout reads back what the server keeps.
 */
package com.braberio.watermelon.control.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.ui.activity.KeySession.editor
import com.braberio.watermelon.control.ui.activity.KeySession.renameFirstKey
import com.braberio.watermelon.control.ui.activity.KeySession.serverLayout
import com.braberio.watermelon.control.ui.activity.KeySession.waitFor
import com.braberio.watermelon.control.ui.fragment.CloudGameOperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16: the in-game list of key and gamepad layouts (自定义 in the operation settings). */
@RunWith(RobolectricTestRunner::class)
class MoreKeysConfigTest {
    /**
     * Names the server gives game 1003's official keyboard and gamepad layouts; both pad rows
     * carry the same name.
     */
    private val official = "Rind Racer键鼠按键"
    private val officialPad = "Rind Racer手柄按键"

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    @After
    fun tearDown() = KeySession.close()

    /** Opened as the in-game settings open it, with the kind in use and the gamepad index. */
    private fun openList(kind: Int, padIndex: Int = -1): MoreKeysConfigActivity {
        // Extra names as the in-game settings put them; the kind and index decide which row is
        // marked in use.
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreKeysConfigActivity::class.java)
            .putExtra("current_key_kind", kind).putExtra("selected_gamepad_index", padIndex)
        return Robolectric.buildActivity(MoreKeysConfigActivity::class.java, intent).setup().get()
    }

    /**
     * Shorthand for the two RecyclerViews looked up on each screen.
     */
    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /** Each row's name, "+" for the add button, "*" marking the one in use. */
    private fun RecyclerView.names(): List<String> = (0 until childCount).map {
        // A row whose add placeholder is visible is read as "+" and its name is ignored, so an add
        // row never adds a stray name; e.g. the start state reads official+"*", "+".
        val row = getChildAt(it)
        if (row.findViewById<View>(R.id.add_placeholder_layout).visibility == View.VISIBLE) "+"
        else row.findViewById<TextView>(R.id.tv_config_name).text.toString() +
            (if (row.findViewById<View>(R.id.tv_in_use).visibility == View.VISIBLE) "*" else "")
    }

    /**
     * Rows hold several buttons (add, use, delete), so the click targets a view by id inside the
     * given row.
     */
    private fun RecyclerView.click(row: Int, id: Int) = getChildAt(row).findViewById<View>(id).performClick()

    @Test
    fun aKeyboardLayoutMadeInTheEditorIsListedKeptAndDeleted() {
        KeySession.open("13900090001")
        val screen = openList(kind = 0)
        val keyboards = screen.list(R.id.keyboard_config_list)
        // Kind 0 marks the official keyboard, and the keyboard list ends with an add row; the pad
        // list holds two official pad rows and then its own add row.
        assertTrue(waitFor { keyboards.names() == listOf("$official*", "+") })
        assertEquals(listOf(officialPad, officialPad, "+"), screen.list(R.id.gamepad_config_list).names())

        // The add row opens the editor, which renameFirstKey then saves with a key named "Go".
        keyboards.click(1, R.id.add_placeholder_layout)
        renameFirstKey(editor(), "Go")
        // The first argument prints the current names if the wait fails. After the save the custom
        // row takes the add row's place and is in use.
        assertTrue(keyboards.names().toString(), waitFor { keyboards.names() == listOf(official, "自定义键鼠配置*") })
        assertTrue(serverLayout("keyboard").contains("\"text\":\"Go\""))
        // The result is staged while the screen stays open, so it is read from resultIntent
        // without the screen finishing.
        val staged = shadowOf(screen).resultIntent
        assertEquals(2, staged.getIntExtra("result_key_kind", -1))
        // The staged config equals the server's copy, so the game would receive exactly what was
        // uploaded.
        assertEquals(serverLayout("keyboard"), staged.getStringExtra("result_keyboard_config"))

        // Opened again later, the list comes from the server; choosing the custom layout returns it.
        val again = openList(kind = 0)
        val list = again.list(R.id.keyboard_config_list)
        assertTrue(waitFor { list.names() == listOf("$official*", "自定义键鼠配置") })
        list.click(1, R.id.btn_use)
        // Using a row finishes the screen with that row's kind, 2 for the custom keyboard.
        assertTrue(again.isFinishing)
        assertEquals(2, shadowOf(again).resultIntent.getIntExtra("result_key_kind", -1))

        // Delete removes it from the server and falls back to the official layout.
        val last = openList(kind = 2)
        val rows = last.list(R.id.keyboard_config_list)
        assertTrue(waitFor { rows.names() == listOf(official, "自定义键鼠配置*") })
        rows.click(1, R.id.btn_delete)
        assertTrue(waitFor { rows.names() == listOf("$official*", "+") })
        // serverLayout returns "" when the reply has no data, so the server no longer holds a
        // layout.
        assertEquals("", serverLayout("keyboard"))
        assertEquals(0, shadowOf(last).resultIntent.getIntExtra("result_key_kind", -1))
        // After the delete the result falls back to kind 0 and to the official keyboard config
        // taken from the game bean.
        assertEquals(PriviLioSdkManager.getGameBean()!!.keyboard, shadowOf(last).resultIntent.getStringExtra("result_keyboard_config"))
    }

    @Test
    fun aCustomPadIsKeptUnderXboxAfterTheCloudPadAndChosenByThatPosition() {
        KeySession.open("13900090002")
        val screen = openList(kind = 1, padIndex = 0)
        val pads = screen.list(R.id.gamepad_config_list)
        // With kind 1 and index 0 the first official pad row is in use.
        assertTrue(waitFor { pads.names() == listOf("$officialPad*", officialPad, "+") })
        pads.click(2, R.id.add_placeholder_layout)
        renameFirstKey(editor(), "B")
        assertTrue(waitFor { pads.names() == listOf(officialPad, officialPad, "自定义手柄配置*") })
        assertTrue(serverLayout("xbox").contains("\"text\":\"B\""))
        // The new custom pad is reported as kind 3 at index 2, its position in the list.
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("result_key_kind", -1))
        assertEquals(2, shadowOf(screen).resultIntent.getIntExtra("result_gamepad_index", -1))

        // Kind 3 with index 2 is the custom pad, index 1 the cloud pad.
        val custom = openList(kind = 3, padIndex = 2).list(R.id.gamepad_config_list)
        assertTrue(waitFor { custom.names() == listOf(officialPad, officialPad, "自定义手柄配置*") })
        val cloud = openList(kind = 3, padIndex = 1)
        val cloudRows = cloud.list(R.id.gamepad_config_list)
        assertTrue(waitFor { cloudRows.names() == listOf(officialPad, "$officialPad*", "自定义手柄配置") })
        cloudRows.click(0, R.id.btn_use)
        assertEquals(1, shadowOf(cloud).resultIntent.getIntExtra("result_key_kind", -1))
        // Using row 0 reports kind 1 at index 0.
        assertEquals(0, shadowOf(cloud).resultIntent.getIntExtra("result_gamepad_index", -1))
    }

    @Test
    fun theLayoutChosenFromTheInGameSettingsIsPutOnTheGame() {
        val game = KeySession.open("13900090004")
        // Puts a keyboard layout with one key labelled "Go" on the server directly, so the list
        // has a custom row without going through the editor.
        KeySession.call("/api/v1/game/custom/input", """{"gameID":"1003","keyType":"keyboard",""" +
            """"content":"[{\"type\":\"kb-round\",\"inputOp\":71,\"text\":\"Go\",\"x\":0.5,\"y\":0.5,\"width\":48,\"height\":48}]"}""")
        val icon = game.findViewById<View>(R.id.btn_setting_icon)
        // The settings icon is tapped with a down and an up event sent to it, 10 ms apart at the
        // same point.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The return value is ignored; single() below fails if the settings fragment never
        // appeared.
        waitFor { game.supportFragmentManager.fragments.any { it is OperationSettingsFragment } }
        val settings = game.supportFragmentManager.fragments.filterIsInstance<OperationSettingsFragment>().single()
        val page = settings.childFragmentManager.fragments.filterIsInstance<CloudGameOperationSettingsFragment>().single()
        val modes = page.requireView().findViewById<RecyclerView>(R.id.game_operation_mode_list)
        // The third operation mode opens the layout list for a result.
        assertTrue(waitFor { modes.childCount == 3 })
        modes.getChildAt(2).performClick()

        // The list is built from the very intent the game started, so it gets the extras the
        // settings passed.
        val request = shadowOf(game).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(MoreKeysConfigActivity::class.java, request).setup().get()
        val keyboards = screen.list(R.id.keyboard_config_list)
        assertTrue(waitFor { keyboards.names().getOrNull(1) == "自定义键鼠配置" })
        keyboards.click(1, R.id.btn_use)
        // Hands the list's result back to the game as the framework would on return.
        shadowOf(game).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The "Go" key appears among the video view's children once the game has applied the
        // chosen layout.
        assertTrue(waitFor { KeySession.find(PriviLioSdkManager.getVideoView()!!, "Go") != null })
        // The kind in use is stored in the default MMKV as 2, the custom keyboard.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("last_key_kind", -1))
        // Applying the layout also closes the settings panel.
        assertTrue(game.supportFragmentManager.fragments.none { it is OperationSettingsFragment })
    }

    @Test
    fun aGameWithoutTemplatesOffersNothingToEdit() {
        // Game 1001 has official layout names but no templates behind them, so both add rows
        // refuse with a toast.
        KeySession.open("13900090003", gameId = "1001")
        val screen = openList(kind = 0)
        val keyboards = screen.list(R.id.keyboard_config_list)
        val pads = screen.list(R.id.gamepad_config_list)
        assertTrue(waitFor { keyboards.names() == listOf("Orchard Run键鼠按键*", "+") && pads.names() == listOf("Orchard Run手柄按键", "+") })
        keyboards.click(1, R.id.add_placeholder_layout)
        assertEquals("当前游戏没有官方键鼠配置", ShadowToast.getTextOfLatestToast())
        pads.click(1, R.id.add_placeholder_layout)
        assertEquals("没有可用的手柄配置模板", ShadowToast.getTextOfLatestToast())
        // null means neither add row started the editor.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
