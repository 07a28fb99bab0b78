/*
 * Checks the game search screen, run with a 360 by 2400 dp screen qualifier. Setting text in
 * edit_search starts a search against the backend, and the results fill recycler_view_search.
 * Tapping a result prepends the game's name to a history, kept as one comma-separated string under
 * search_history in the default MMKV. The history chips show only while the field is empty. Tests
 * cover opening from the home search bar, history order and clearing, empty and unmatched
 * keywords, paging past 20 results, and a logged-out tap.
 */
package com.braberio.watermelon.main.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.detail.GameDetailActivity
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.home.signOut
import com.braberio.watermelon.main.ui.home.texts
import com.braberio.watermelon.main.ui.home.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class SearchActivityTest {
    /**
     * Null once the key is removed; otherwise names joined by commas, newest first.
     */
    private val history get() = MMKV.defaultMMKV().decodeString("search_history")

    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        // MMKV outlives each test's application, so every test starts with no stored history.
        MMKV.defaultMMKV().remove("search_history")
    }

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun results(a: SearchActivity) = a.findViewById<RecyclerView>(R.id.recycler_view_search)

    @Test
    fun aKeywordFromTheHomeSearchBarShowsItsGamesAndATapOpensTheDetail() {
        Accounts.signIn("13900070011")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the home search bar starts SearchActivity, and that intent is replayed into a
        // live activity.
        main.findViewById<View>(R.id.layout_search).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val a = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        a.findViewById<EditText>(R.id.edit_search).setText("race")
        // Typing alone starts the search; no search action is sent.
        waitFor("results") { texts(results(a), R.id.tv_game_name) == listOf("Rind Racer") }
        assertEquals(View.VISIBLE, results(a).visibility)
        results(a).getChildAt(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        // The detail screen receives the tapped game's id as a string extra.
        assertEquals("1003", next.getStringExtra("game_id"))
        // Opening a result records the game's name, not the keyword that was typed.
        assertEquals("Rind Racer", history)
    }

    @Test
    fun theHistoryKeepsTheTenNewestAndItsButtonClearsIt() {
        Accounts.signIn("13900070012")
        // Seeds ten entries: kingdom first, then old2 through old10.
        MMKV.defaultMMKV().encode("search_history", (listOf("kingdom") + (2..10).map { "old$it" }).joinToString(","))
        val a = open()
        val chips = a.findViewById<android.view.ViewGroup>(R.id.flexbox_history)
        // There is one chip for each stored entry.
        assertEquals(10, chips.childCount)

        // Tapping a chip fills the search field with its text, which searches it.
        chips.getChildAt(0).performClick()
        assertEquals("kingdom", a.findViewById<EditText>(R.id.edit_search).text.toString())
        waitFor("results") { texts(results(a), R.id.tv_game_name) == listOf("Vine Kingdom") }
        // The history is hidden while a keyword is in the field.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_search_history).visibility)
        results(a).getChildAt(0).performClick()
        // Worked example: the picked name Vine Kingdom goes in front, the rest shift back, and the
        // list is cut to ten. old10 drops off, leaving Vine Kingdom, kingdom, then old2 to old9.
        assertEquals((listOf("Vine Kingdom", "kingdom") + (2..9).map { "old$it" }).joinToString(","), history)

        a.findViewById<EditText>(R.id.edit_search).setText("")
        // An empty field shows the history again.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_search_history).visibility)
        a.findViewById<View>(R.id.tv_clear_history).performClick()
        // Clearing removes the key, so history reads null, and the now empty section is hidden.
        assertNull(history)
        assertEquals(View.GONE, a.findViewById<View>(R.id.layout_search_history).visibility)
    }

    @Test
    fun anEmptyKeywordSearchesNothingAndAnUnknownOneKeepsTheList() {
        Accounts.signIn("13900070013")
        val a = open()
        val edit = a.findViewById<EditText>(R.id.edit_search)
        edit.setText("puzzle")
        waitFor("results") { texts(results(a), R.id.tv_game_name) == listOf("Pip Puzzle Box") }

        edit.setText("")
        // Emptying the field hides the results but keeps their space in the layout (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, results(a).visibility)
        // The keyboard's search action with an empty field is refused with a toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(View.INVISIBLE, results(a).visibility)

        edit.setText("zzz")
        waitFor("no-match toast") { ShadowToast.getTextOfLatestToast() == "暂无此游戏" }
        // A keyword with no match shows a toast and leaves the previous results on screen.
        assertEquals(listOf("Pip Puzzle Box"), texts(results(a), R.id.tv_game_name))
    }

    @Test
    fun scrollingPastAFullPageLoadsTheNextAndTheListEndsAfterTheLastMatch() {
        Accounts.signIn("13900070014")
        val a = open()
        a.findViewById<EditText>(R.id.edit_search).setText("run")
        val list = results(a)
        // The first adapter inside the ConcatAdapter holds the games. Any others add rows of their
        // own, so the whole list's count can be larger than the game count.
        val games = (list.adapter as ConcatAdapter).adapters[0]
        // A full first page holds 20 games.
        waitFor("first page") { games.itemCount == 20 }
        // The end marker's id is looked up by name at run time.
        val endId = a.resources.getIdentifier("load_more_load_end_view", "id", a.packageName)
        // 23 games match "run": a page of 20, then the last 3
        waitFor("all matches, then the end") {
            // Scrolling to the last row each round brings the footer into view, which asks for the
            // next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // The wait ends only when all 23 games are loaded and the end marker shows. For 23
            // matches that means a page of 20, then a short page of 3 that ends the list.
            games.itemCount == 23 && list.findViewById<View>(endId)?.visibility == View.VISIBLE
        }
    }

    @Test
    fun aLoggedOutTapOnAResultOpensLoginAndKeepsNoHistory() {
        // Starts logged out.
        signOut()
        val a = open()
        a.findViewById<EditText>(R.id.edit_search).setText("race")
        waitFor("results") { texts(results(a), R.id.tv_game_name) == listOf("Rind Racer") }
        results(a).getChildAt(0).performClick()
        // A logged-out tap on a result opens login instead of the game detail.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Nothing is written to the history when no detail screen was opened.
        assertNull(history)
    }
}
