/*
 * Opens the game detail screen straight from an intent with a game_id extra and checks what it
 * shows. Three cases are covered: a playable game, one under maintenance and an id the server
 * rejects. waitFor idles until the name or the toast arrives from the server, and the remaining
 * checks then read the views as they stand.
 */
package com.braberio.watermelon.detail

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.ui.home.texts
import com.braberio.watermelon.main.ui.home.waitFor
import com.tencent.smtt.sdk.WebView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class GameDetailTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    private fun open(gameId: String): GameDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", gameId)
        return Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
    }

    private fun name(a: GameDetailActivity) = a.findViewById<TextView>(R.id.tv_game_name).text.toString()

    @Test
    fun theDetailShowsTheGamesNameTypeTagsInputsAndDescription() {
        // Only this test signs in; the other two open the detail without a user.
        Accounts.signIn("13900070021")
        val a = open("1003")
        waitFor("game name") { name(a) == "Rind Racer" }
        assertEquals("Steam", a.findViewById<TextView>(R.id.tv_tag).text.toString())
        // texts collects the tv_tag text of each row, in list order.
        assertEquals(listOf("Racing", "Action"), texts(a.findViewById(R.id.recycler_view_tags), R.id.tv_tag))
        assertEquals(listOf("gamepad", "keyboard"), texts(a.findViewById(R.id.recycler_view_input), R.id.tv_tag))
        // The description WebView is found by type among desc_container's children; single() fails
        // if there is none or more than one.
        val web = a.findViewById<ViewGroup>(R.id.desc_container).let { c -> (0 until c.childCount).map(c::getChildAt).filterIsInstance<WebView>().single() }
        // The check is on the HTML passed to loadDataWithBaseURL, not on any rendering.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<p>Race carts down the hill road.</p>"))
        assertTrue(a.findViewById<TextView>(R.id.btn_fast_play).isClickable)
    }

    @Test
    fun aGameInMaintenanceCannotBePlayed() {
        val a = open("1005")
        waitFor("game name") { name(a) == "Pip Puzzle Box" }
        val play = a.findViewById<TextView>(R.id.btn_fast_play)
        // Maintenance disables the play button and replaces its label.
        assertFalse(play.isClickable)
        assertEquals("维护中", play.text.toString())
    }

    @Test
    fun anUnknownGameShowsTheServersError() {
        val a = open("9999")
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "游戏不存在" }
        // No detail was loaded, so the name field keeps its empty text.
        assertEquals("", name(a))
    }
}
