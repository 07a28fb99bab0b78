package com.braberio.watermelon.control.ui.activity

import com.braberio.watermelon.pollMainLooper
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.settings.TokenStore
import com.blankj.utilcode.util.Utils
import com.braberio.watermelon.Backend
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.detail.Play
import com.media.atkit.AtKit
import com.media.atkit.enums.StopGameStatus
import com.privilio.keyboard.sa.edit.KeyboardEditActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend

/** Steps the layout tests share: a game session started by the detail's play button, the layout editor, the server's copy. */
internal object KeySession {
    private val http = OkHttpClient()

    fun waitFor(done: () -> Boolean): Boolean {
        ShadowLooper.idleMainLooper()
        return pollMainLooper(done)
    }

    private var session: ActivityController<PriviLioActivity>? = null

    /** A verified user with play time presses play on a game; the session screen it opens is started. */
    fun open(phone: String, gameId: String = "1003"): PriviLioActivity {
        // utilcode keeps the first Application it sees; each Robolectric test has a new one.
        Utils.init(RuntimeEnvironment.getApplication())
        Play.verifiedUser(phone)
        StandinBackend.addPlayTime(phone, 60)
        val controller = Robolectric.buildActivity(PriviLioActivity::class.java, Play.pressPlay(gameId)).also { session = it }
        val game = controller.setup().get()
        assertTrue(waitFor { AtKit.hasActiveSession() && PriviLioSdkManager.getVideoView()?.parent != null })
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return game
    }

    /** Leaves the game: the session screen goes, which stops the session, so the next test can start one. */
    fun close() {
        session?.get()?.finish()
        session?.pause()?.stop()?.destroy()
        session = null
        PriviLioSdkManager.destroyVideoView()
        assertTrue(waitFor { !AtKit.hasActiveSession() && AtKit.stopGameStatus == StopGameStatus.StopGameDefault })
    }

    /** The layout editor the app opened last, started. */
    fun editor(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(KeyboardEditActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(KeyboardEditActivity::class.java, intent).setup().get()
    }

    /** Taps the editor's first key, renames it and saves it, then saves the layout. */
    fun renameFirstKey(editor: Activity, name: String) {
        val root = editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as FrameLayout
        val key = (root.getChildAt(0) as ViewGroup).getChildAt(0)
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.media.atkit.R.id.at_key_edit_name).setText(name)
        dialog.findViewById<View>(com.media.atkit.R.id.at_key_edit_save).performClick()
        root.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The user's layout of game 1003 as the server keeps it ("" for none). */
    fun serverLayout(keyType: String): String {
        val json = http.newCall(Request.Builder().url(Backend.url + "/api/v1/game/custom/input?gameID=1003&keyType=$keyType")
            .header("Authorization", "Bearer " + TokenStore.tokenInfo).build()).execute().body!!.string()
        return org.json.JSONObject(json).optString("data")
    }

    fun call(path: String, body: String): String = http.newCall(Request.Builder().url(Backend.url + path)
        .header("Authorization", "Bearer " + TokenStore.tokenInfo)
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()

    /** The latest toast's text, also of toasts shown with their own view (utilcode's ToastUtils). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The first visible view under [root] showing [text]. */
    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
