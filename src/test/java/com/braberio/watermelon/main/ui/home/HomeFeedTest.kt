/*
 * Helpers and Robolectric tests for MainActivity's home screen, run on a 360 by 2400 dp screen so
 * the lists lay out many rows at once. homePage returns one of HomeFragment's pages once its view
 * exists, and texts gathers the shown text of views by id. The tests cover the feed's header
 * lists, banners and broadcast and the paged list that follows them. They also cover where taps go
 * when signed in and when signed out, and a dismissed broadcast staying hidden on a later start.
 * The last two cover the library's tag filter and the played list, including its empty state when
 * signed out.
 */
package com.braberio.watermelon.main.ui.home

import com.braberio.watermelon.pollMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.detail.GameDetailActivity
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.home.widget.BroadcastBannerView
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.StandinBackend

/** Idles the main looper until done() holds (at most 10 s), then asserts it. */
internal fun waitFor(what: String, done: () -> Boolean) {
    // pollMainLooper returns whether done() held in time; the assertion carries what as its
    // message.
    assertTrue(what, pollMainLooper(done))
}

/** The texts of the views with this id under root, in layout order. */
internal fun texts(root: View, id: Int): List<String> =
    if (root.id == id && root is TextView) listOf(root.text.toString())
    else if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it), id) } else emptyList()

internal fun signOut() {
    // Clearing both the token and the stored user info leaves the app signed out.
    TokenStore.tokenInfo = null
    UserStore.setUserInfo(null)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class HomeFeedTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
        // Clears stored dismissals so the broadcast banner can show in each test.
        MMKV.defaultMMKV().remove("dismissed_broadcast_ids")
    }

    private fun homePage(activity: MainActivity, index: Int): Fragment {
        val home = activity.supportFragmentManager.fragments.first { it is HomeFragment }
        // Page fragments are tagged "f" plus index + 1, so page 0 is "f1"; the poll waits because
        // pages are created lazily.
        waitFor("page $index") { home.childFragmentManager.findFragmentByTag("f${index + 1}")?.view != null }
        return home.childFragmentManager.findFragmentByTag("f${index + 1}")!!
    }

    /** The titles of the paged "more" list: the main list's rows after the header. */
    private fun moreTitles(list: RecyclerView) =
        (1 until list.childCount).flatMap { texts(list.getChildAt(it), R.id.tvTitle) }

    @Test
    fun homeShowsBannersHotNewAndMoreAndATapOpensTheDetail() {
        Accounts.signIn("13900070001")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homePage(activity, 0).requireView() as RecyclerView
        // The header's hot, new and banner lists arrive by calls of their own.
        waitFor("home lists") {
            // Waits for all three header calls: 4 titles across the hot and new lists, 2 banner
            // names, and at least five rows of the more list.
            moreTitles(list).size >= 5 && texts(list.getChildAt(0), R.id.tvTitle).size == 4 && texts(list.getChildAt(0), R.id.tv_game_name).size == 2
        }
        val header = list.getChildAt(0)
        assertEquals(listOf("Orchard Run", "Seed Stacker"), texts(header.findViewById(R.id.recycler_view_hot), R.id.tvTitle))
        assertEquals(listOf("Orchard Run", "Rind Racer"), texts(header.findViewById(R.id.recycler_view_new), R.id.tvTitle))
        val banners = header.findViewById<ViewGroup>(R.id.banner_view_pager)
        assertEquals(listOf("Orchard Run", "Contact us"), texts(banners, R.id.tv_game_name))
        ((banners.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        assertEquals("1001", shadowOf(activity).nextStartedActivity.getStringExtra("game_id"))
        assertEquals(listOf("Orchard Run", "Seed Stacker", "Rind Racer", "Vine Kingdom", "Pip Puzzle Box"), moreTitles(list).take(5))

        val broadcast = activity.findViewById<BroadcastBannerView>(R.id.broadcast_banner)
        waitFor("broadcast") { broadcast.visibility == View.VISIBLE }
        assertEquals(listOf("The service is open."), texts(broadcast, R.id.tv_marquee))

        // Child 0 is the header, so child 3 is the third game, Rind Racer, whose id is 1003.
        list.getChildAt(3).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1003", next.getStringExtra("game_id"))
    }

    @Test
    fun aShortPageEndsTheMoreList() {
        Accounts.signIn("13900070002")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homePage(activity, 0).requireView() as RecyclerView
        // The end row's id is looked up by name through the resources rather than through an R
        // field.
        val endId = activity.resources.getIdentifier("load_more_load_end_view", "id", activity.packageName)
        // 27 games: a full page of 20, then a short page of 7 on scrolling
        waitFor("end of list shown") {
            // Scrolling to the last row on each poll round is what asks for the next page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.findViewById<View>(endId)?.visibility == View.VISIBLE
        }
        // Extra idle rounds give any further page request time to land before the rows are
        // counted.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(1 + 27 + 1, list.adapter!!.itemCount) // the header, the games, the end row
    }

    @Test
    fun aLoggedOutTapOnAGameTheBellOrTheSearchBarOpensLogin() {
        signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = homePage(activity, 0).requireView() as RecyclerView
        waitFor("more games") { moreTitles(list).size >= 5 }
        // Child 1 is the first game row after the header.
        list.getChildAt(1).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Both the bell and the search bar must also send a signed-out user to login.
        for (id in listOf(R.id.layout_notification, R.id.layout_search)) {
            activity.findViewById<View>(id).performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aDismissedBroadcastStaysHidden() {
        Accounts.signIn("13900070003")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val broadcast = first.findViewById<BroadcastBannerView>(R.id.broadcast_banner)
        waitFor("broadcast") { broadcast.visibility == View.VISIBLE }
        broadcast.findViewById<View>(R.id.iv_action).performClick()
        waitFor("broadcast dismissed") { broadcast.visibility == View.GONE }

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        homePage(again, 0)
        // Twenty idle rounds give the broadcast call time to answer; the banner must stay hidden
        // because the dismissal was stored.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(View.GONE, again.findViewById<View>(R.id.broadcast_banner).visibility)
    }

    @Test
    fun aTagInTheLibraryShowsOnlyItsGames() {
        Accounts.signIn("13900070004")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val page = homePage(activity, 1).requireView()
        val tags = page.findViewById<RecyclerView>(R.id.recycler_view_left)
        val games = page.findViewById<RecyclerView>(R.id.recycler_view_right)
        // Action, the first tag, is selected when the page opens.
        waitFor("Action games") { texts(games, R.id.tv_game_name) == listOf("Orchard Run", "Rind Racer") }
        assertEquals(listOf("Action", "Puzzle", "Racing", "Strategy"), texts(tags, R.id.text_view))

        // Child 1 is the Puzzle tag.
        tags.getChildAt(1).performClick()
        waitFor("Puzzle games") { texts(games, R.id.tv_game_name) == listOf("Seed Stacker", "Pip Puzzle Box") }
        games.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1002", next.getStringExtra("game_id"))

        tags.getChildAt(0).performClick()
        waitFor("Action games again") { texts(games, R.id.tv_game_name) == listOf("Orchard Run", "Rind Racer") }
    }

    @Test
    fun playedShowsTheGamesPlayedAndNothingWhenLoggedOut() {
        val phone = "13900070005"
        Accounts.signIn(phone)
        // The account gets play time, and then a play-sign request for game 1004 is posted
        // directly with the user's token, so that game becomes the only played one.
        StandinBackend.addPlayTime(phone, 60)
        OkHttpClient().newCall(Request.Builder().url(Backend.url + "/api/v1/play/sign")
            .header("Authorization", "Bearer " + TokenStore.tokenInfo)
            .post("""{"gameID":"1004","clientType":"2"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val page = homePage(activity, 2).requireView()
        waitFor("played games") { texts(page, R.id.tv_game_name) == listOf("Vine Kingdom") }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_empty).visibility)
        page.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.image_view).performClick()
        assertEquals("1004", shadowOf(activity).nextStartedActivity.getStringExtra("game_id"))

        signOut()
        val out = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        out.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        val empty = homePage(out, 2).requireView()
        // Signed out, the played page shows its empty view and lists no games.
        waitFor("empty played list") { empty.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), texts(empty, R.id.tv_game_name))
    }
}
