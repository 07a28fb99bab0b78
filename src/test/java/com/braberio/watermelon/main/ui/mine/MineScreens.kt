package com.braberio.watermelon.main.ui.mine

import com.braberio.watermelon.pollMainLooper
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mine.MineItemAdapter
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Idles the main looper in short steps until [done] holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    pollMainLooper(done)
}

/** The main screen on its Mine tab, once its menu is there and [ready] holds for the menu's titles. */
fun openMine(ready: (List<String>) -> Boolean = { true }): ActivityController<MainActivity> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    main.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_mine
    idleUntil { main.get().findViewById<RecyclerView?>(R.id.rv_menu)?.adapter?.let { ready(menuTitles(main.get())) } == true }
    return main
}

fun menuTitles(main: Activity): List<String> =
    (main.findViewById<RecyclerView>(R.id.rv_menu).adapter as MineItemAdapter).items.map { it.title() }

/** Taps the Mine menu row with this title; returns what it started. */
fun clickMenu(main: Activity, title: String): Intent? {
    idleUntil { title in menuTitles(main) }
    click(main.findViewById(R.id.rv_menu), menuTitles(main).indexOf(title))
    return shadowOf(main).nextStartedActivity
}

fun click(list: RecyclerView, position: Int) {
    // A refresh of the list drops a pending scroll, so it scrolls again until the row is laid out.
    idleUntil { list.findViewHolderForAdapterPosition(position) != null || run { list.scrollToPosition(position); false } }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
}

/** Waits for the next activity the app starts. */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next
}

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Fills in the fields, presses the button and waits for the toast that answers it. */
fun <T : Activity> T.press(button: Int, vararg fields: Pair<Int, String>): T {
    fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    ShadowToast.reset()
    findViewById<View>(button).performClick()
    idleUntil { ShadowToast.getLatestToast() != null }
    return this
}

/** Calls the stand-in backend with this token, as another device of the user would. */
fun call(token: String, path: String, body: String = """{"token":"$token"}"""): JsonObject =
    OkHttpClient().newCall(Request.Builder().url(Backend.url + path).header("Authorization", "Bearer $token")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject }
