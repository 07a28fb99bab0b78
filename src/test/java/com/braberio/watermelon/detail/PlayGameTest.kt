/*
 * Follows the play button from the detail screen to wherever it leads: recharge, a session, the
 * real-name dialog, a reconnect or a switch between games. Play holds the steps the session tests
 * share: it makes a verified user, presses play and returns the next started intent. It also calls
 * the server with the token in TokenStore, so Accounts.signIn has to run before any post.
 * runningOnServer opens a session over WebSockets the way another device would, which sets up the
 * reconnect and switch cases.
 */
package com.braberio.watermelon.detail

import com.braberio.watermelon.pollMainLooper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.device.DeviceIdManager
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog
import com.braberio.watermelon.main.ui.web.WebActivity
import com.media.atkit.AtKit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.StandinBackend

/** The play button's path, shared by the session tests. */
internal object Play {
    /** Signs in a user with a verified id card, as the play button's real-name step asks. */
    fun verifiedUser(phone: String) {
        Accounts.signIn(phone)
        // The server is told the user is verified, and the local user info is then given the same
        // idCard, so both the server's check and the app's pass.
        post("/api/v1/user/verifier", """{"realName":"Li Lei","idCard":"110101199001011234"}""")
        UserStore.setUserInfo(UserStore.getUserInfo()!!.copy(idCard = "110101199001011234"))
    }

    fun pressPlay(gameId: String): Intent? {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", gameId)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        // The button is enabled only once the detail has loaded.
        waitFor { activity.findViewById<View>(R.id.btn_fast_play).isEnabled }
        activity.findViewById<View>(R.id.btn_fast_play).performClick()
        var next: Intent? = null
        // nextStartedActivity pops the intent, so it is kept in next during the wait; reading it
        // again would give null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** A call of the signed-in user to the stand-in backend; the reply's body. */
    fun post(path: String, json: String): String = OkHttpClient().newCall(Request.Builder().url(Backend.url + path)
        .header("Authorization", "Bearer " + TokenStore.tokenInfo)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** The server's answer to "which machine runs my game": it holds a roomId while a session runs. */
    fun findGame(): String = post("/api/v2/cloud_pc/server/game/findgame", "{}")

    /** The user's game already runs on a server machine (another device queued and opened a session). */
    fun runningOnServer() {
        val http = OkHttpClient()
        val token = TokenStore.tokenInfo
        val replies = java.util.concurrent.LinkedBlockingQueue<String>()
        val listener = object : okhttp3.WebSocketListener() {
            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) { replies.put(text) }
        }
        // Skips replies until one contains the quoted command; poll returns null after 5 s and !!
        // then throws, so a missing reply fails the test instead of hanging. Both sockets feed
        // this one queue.
        fun await(cmd: String) { while (!replies.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!.contains("\"$cmd\"")) Unit }
        // The same host as the HTTP calls, on the WebSocket scheme.
        val ws = Backend.url.replace("http://", "ws://")
        val dispatch = http.newWebSocket(Request.Builder().url("$ws/signal").build(), listener)
        // On the signal socket a handshake with the token comes first, then nice_dc_list, which is
        // answered with dev_success.
        dispatch.send("""{"cmd":"handshake","body":{"token":"$token"}}""")
        await("handshake")
        dispatch.send("""{"cmd":"nice_dc_list","body":{}}""")
        await("dev_success")
        val room = http.newWebSocket(Request.Builder().url("$ws/ws").build(), listener)
        // On the second socket a login, then create_session; after that findGame's reply holds a
        // roomId.
        room.send("""{"cmd":"login","body":{"token":"$token"}}""")
        await("login")
        room.send("""{"cmd":"create_session","body":{}}""")
        await("create_session")
    }

    /** Idles the main looper until done, at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        // Idling first runs already queued work, so a condition that is already met passes at
        // once.
        ShadowLooper.idleMainLooper()
        pollMainLooper(done)
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayGameTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    @Test
    fun withoutPlayTimeThePlayButtonOpensRechargeAndStartsNothing() {
        Play.verifiedUser("13900080001")
        // Game 1001 without play time leads to the recharge page, and no session becomes active.
        val next = Play.pressPlay("1001")!!
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("web_url")!!.contains("/pages/recharge/recharge"))
        assertFalse(AtKit.hasActiveSession())
    }

    @Test
    fun withPlayTimeThePlayButtonOpensTheSession() {
        Play.verifiedUser("13900080002")
        StandinBackend.addPlayTime("13900080002", 60)
        val next = Play.pressPlay("1001")
        assertEquals(PriviLioActivity::class.java.name, next?.component?.className)
        // A fresh start is not a reconnect.
        assertFalse(next!!.getBooleanExtra("isReconnect", false))
    }

    @Test
    fun aUserWithoutRealNameIsAskedForItAndNothingStarts() {
        // The device id, as the app's start fetches it once privacy consent is stored.
        DeviceIdManager.getInstance().fetchOaid(RuntimeEnvironment.getApplication())
        Accounts.signIn("13900080003")
        StandinBackend.addPlayTime("13900080003", 60)
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", "1001")
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        Play.waitFor { activity.findViewById<View>(R.id.btn_fast_play).isEnabled }
        activity.findViewById<View>(R.id.btn_fast_play).performClick()
        // A condition that is never true just runs the main looper for the full wait, giving the
        // dialog time to appear.
        Play.waitFor { false }
        val decor = activity.window.decorView as ViewGroup
        // The dialog is added to the decor view as a child view, so it is looked for among the
        // decor's children.
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is AuthenticationDialog })
        val id = DeviceIdManager.getInstance().deviceId
        val text = decor.findViewById<TextView>(R.id.dialog_authentication_content_tv).text.toString()
        // The non-empty check keeps an empty device id from passing contains trivially.
        assertTrue(text, id.isNotEmpty() && text.contains(id))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aGameStillRunningOnTheServerIsReconnected() {
        Play.verifiedUser("13900080004")
        StandinBackend.addPlayTime("13900080004", 60)
        // With a session already created, play on the same game starts the session screen as a
        // reconnect.
        Play.runningOnServer()
        val next = Play.pressPlay("1001")
        assertEquals(PriviLioActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("isReconnect", false))
    }

    @Test
    fun anotherGameStillRunningIsOfferedAndSwitchingReleasesItsMachine() {
        Play.verifiedUser("13900080005")
        StandinBackend.addPlayTime("13900080005", 60)
        // Signing for 1001 and then running it leaves another game on the machine, so the detail
        // for 1002 offers to switch.
        Play.post("/api/v1/play/sign", """{"gameID":"1001"}""")
        Play.runningOnServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("game_id", "1002")
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        Play.waitFor { activity.window.decorView.findViewById<View>(R.id.btn_switch) != null }
        activity.window.decorView.findViewById<View>(R.id.btn_switch).performClick()
        // Switching releases the machine, so findGame's reply loses its roomId; the message shows
        // the reply if it does not.
        Play.waitFor { !Play.findGame().contains("roomId") }
        assertFalse(Play.findGame(), Play.findGame().contains("roomId"))
        // After the switch the play button is shown again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_fast_play).visibility)
    }
}
