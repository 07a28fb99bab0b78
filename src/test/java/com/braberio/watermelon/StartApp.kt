package com.braberio.watermelon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braberio.watermelon.main.ui.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): starts the stand-in backend, launches the manifest's LAUNCHER
 * activity in Robolectric and prints the visible views with their ids and texts. Its name matches
 * none of surefire's test patterns, so only `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("=== stand-in backend at ${Backend.url}")
        ArouterTables.install()
        val ctx = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        val name = ctx.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get()
        ShadowLooper.idleMainLooper()
        // The home's banner and game lists come by calls of their own: print once they have items (at most 10 s).
        pollMainLooper({
            listOf(R.id.banner_view_pager, R.id.recycler_view_hot, R.id.recycler_view_new)
                .all { activity.findViewById<View>(it)?.let(::texts).orEmpty().isNotEmpty() }
        })
        println("=== started $name (application ${ctx.javaClass.name})")
        dump(activity.window.decorView, 0)
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id == View.NO_ID || v.id ushr 24 == 0) "" else try {
            " #" + v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            " #0x" + Integer.toHexString(v.id)
        }
        val text = if (v is TextView) " \"${v.text}\"" else ""
        if (text.isNotEmpty() || v is ViewGroup && id.isNotEmpty()) println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
