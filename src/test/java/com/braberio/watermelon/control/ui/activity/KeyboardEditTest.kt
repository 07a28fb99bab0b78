/*
 * Drives the keyboard-layout save screen under Robolectric. Each test opens a game session through
 * KeySession, reaches the save screen by its route, renames a key in the editor and then works the
 * controls that appear. A plain save writes a file under filesDir/customKeyboard named after the
 * entered name, and the next save lists that file. An upload also sends the layout to a chosen
 * category, where the select screen's shared list offers it back to the editor. tearDown closes
 * the session so that the next test can open one.
 */
package com.braberio.watermelon.control.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.ui.activity.KeySession.editor
import com.braberio.watermelon.control.ui.activity.KeySession.find
import com.braberio.watermelon.control.ui.activity.KeySession.renameFirstKey
import com.braberio.watermelon.control.ui.activity.KeySession.toast
import com.braberio.watermelon.control.ui.activity.KeySession.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J17: a layout edited in the running game, saved under a name in the app's files and uploaded to a category. */
@RunWith(RobolectricTestRunner::class)
class KeyboardEditTest {
    @Before
    fun setUp() {
        // Evaluating Backend.url runs the Backend object's initialization before anything else
        // uses it; the value itself is discarded.
        Backend.url
        // Routes must be registered before editAndSave and the upload test navigate by path.
        ArouterTables.install()
    }

    /**
     * Runs after every test, failed ones too, so no session is left active when the next test
     * calls KeySession.open.
     */
    @After
    fun tearDown() = KeySession.close()

    /**
     * nextStartedActivity pops the application's most recent start, so each call consumes one
     * intent; the assertion fails early if a different screen was started.
     */
    private fun <T : Activity> started(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** /control/keyboard_edit as system settings open it; the key renamed in the editor; the save dialog it leads to. */
    private fun editAndSave(keyName: String): KeyboardEditActivity {
        ARouter.getInstance().build("/control/keyboard_edit").navigation()
        val screen = started(KeyboardEditActivity::class.java)
        renameFirstKey(editor(), keyName)
        // The save controls exist only after the editor's save has come back to this screen;
        // waitFor idles the looper until tv_define appears.
        assertTrue(waitFor { screen.findViewById<View>(R.id.tv_define) != null })
        return screen
    }

    /**
     * The file a save under name should produce; tests read it or check that it exists to see what
     * the screen wrote to disk.
     */
    private fun saved(name: String) = File(RuntimeEnvironment.getApplication().filesDir, "customKeyboard/$name")

    @Test
    fun aLayoutIsSavedUnderItsNameAndListedForTheNextSave() {
        KeySession.open("13900090011")
        val first = editAndSave("Go")
        first.findViewById<EditText>(R.id.edit_keyboard_name).setText("Racer")
        first.findViewById<View>(R.id.tv_define).performClick()
        assertTrue(waitFor { toast() == "保存成功" })
        assertTrue(saved("Racer").readText().contains("\"text\":\"Go\""))
        // After a successful save the save controls go away, so tv_define no longer resolves.
        assertTrue(waitFor { first.findViewById<View>(R.id.tv_define) == null })

        // The next save lists it; tapping it takes its name, a long press deletes the file.
        val next = editAndSave("Run")
        val list = next.findViewById<RecyclerView>(R.id.recycler_view_keyboard)
        // One row is expected because this test saved only "Racer"; the list is filled from the
        // files in customKeyboard.
        assertTrue(waitFor { list.childCount == 1 })
        val row = list.getChildAt(0)
        assertEquals("Racer", row.findViewById<TextView>(R.id.tv_keyboard_name).text.toString())
        row.performClick()
        assertEquals("Racer", next.findViewById<EditText>(R.id.edit_keyboard_name).text.toString())
        // A long press deletes the file itself, which is why the check is on disk rather than on
        // the list.
        row.performLongClick()
        assertFalse(saved("Racer").exists())
    }

    @Test
    fun anEmptyNameIsRefused() {
        KeySession.open("13900090012")
        val screen = editAndSave("Go")
        screen.findViewById<EditText>(R.id.edit_keyboard_name).setText("")
        screen.findViewById<View>(R.id.tv_define).performClick()
        assertEquals("请输入配置名称", toast())
        // list() returns null if the folder was never created, so null?.isNotEmpty() == true gives
        // false and the check passes both with no folder and with an empty one.
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "customKeyboard").list()?.isNotEmpty() == true)
        // The save controls are still there, so a refused name leaves the screen open.
        assertNotNull(screen.findViewById<View>(R.id.tv_define))
    }

    @Test
    fun anUploadGoesToTheChosenCategoryWhereTheSharedListOffersIt() {
        KeySession.open("13900090013")
        val screen = editAndSave("Boost")
        val category = screen.findViewById<TextView>(R.id.layout_edit_category_name)
        // Before any choice the category row already shows "Shooter".
        assertTrue(waitFor { category.text.toString() == "Shooter" })
        screen.findViewById<View>(R.id.layout_edit_category).performClick()
        // The matching TextView sits inside its row, so the click goes to its parent, the row
        // itself.
        find(screen.window.decorView, "Racing")!!.let { (it.parent as View).performClick() }
        assertEquals("Racing", category.text.toString())
        screen.findViewById<EditText>(R.id.edit_keyboard_name).setText("Kart")
        screen.findViewById<View>(R.id.tv_upload).performClick()
        assertTrue(waitFor { toast() == "上传成功" })
        // The upload also writes the local file; its text is compared below with the config the
        // shared list hands to the editor.
        val config = saved("Kart").readText()

        ARouter.getInstance().build("/control/keyboard_select").navigation()
        val select = started(KeyboardSelectActivity::class.java)
        val categories = select.findViewById<RecyclerView>(R.id.recycler_view_left)
        // Of the two category rows, row 1 opens the list that should hold "Kart".
        assertTrue(waitFor { categories.childCount == 2 })
        categories.getChildAt(1).performClick()
        val shared = select.findViewById<RecyclerView>(R.id.recycler_view_right)
        assertTrue(waitFor { shared.childCount == 1 && find(shared, "Kart") != null })
        shared.getChildAt(0).performClick()
        // The editor may be started from the select screen or through the application context, so
        // both queues are read.
        val edit = shadowOf(select).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(KeyboardEditActivity::class.java.name, edit.component?.className)
        assertEquals(config, edit.getStringExtra(KeyboardEditActivity.EXTRA_CONFIG))
        assertEquals("Kart", edit.getStringExtra(KeyboardEditActivity.EXTRA_NAME))
    }
}
