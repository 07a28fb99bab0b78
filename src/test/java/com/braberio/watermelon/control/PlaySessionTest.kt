package com.braberio.watermelon.control

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import com.braberio.watermelon.detail.Play
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class PlaySessionTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    private fun startSession(phone: String): PriviLioActivity {
        Play.verifiedUser(phone)
        StandinBackend.addPlayTime(phone, 60)
        val next = Play.pressPlay("1001")!!
        return Robolectric.buildActivity(PriviLioActivity::class.java, next).setup().get()
    }

    @Test
    fun sessionShowsTheStream() {
        val activity = startSession("13900080011")
        Play.waitFor { false }
        dump(activity.window.decorView, 0)
        println("videoView=" + PriviLioSdkManager.getVideoView())
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id == View.NO_ID) "" else runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        println("  ".repeat(depth) + v.javaClass.simpleName + id + if (v is TextView) " \"${v.text}\"" else "")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
