/*
 * Robolectric test of CheckInActivity against StandinBackend. It takes the check-in entry from the
 * server's activity list and opens the page with it as the intent extra. It checks the button, the
 * 14-day strip and the totals before and after one check-in. It then opens a second page on the
 * same day: that page must show today as done, and a forced tap must produce no toast and leave
 * the server's streak and total unchanged.
 */
package com.braberio.watermelon.main.ui.checkin

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.api
import com.braberio.watermelon.main.ui.waitFor
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    /**
     * Builds the intent by hand because the test opens the page directly rather than from the
     * activity tab.
     */
    private fun open(item: ActivityItem): CheckInActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CheckInActivity::class.java)
            .putExtra("extra_activity_item", item)
        return Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
    }

    private fun serverCheckIn(): ActivityItem {
        val list = api("/api/v1/activity/list").getAsJsonObject("data").getAsJsonArray("list")
        // The entry is matched by name, so the test does not depend on where it sits in the list.
        return Gson().fromJson(list.first { it.asJsonObject["name"].asString == "每日签到" }, ActivityItem::class.java)
    }

    @Test
    fun checkingInAddsTheDaysRewardAndASecondTryThatDayIsRefused() {
        Accounts.signIn("13911000201")
        val item = serverCheckIn()
        val page = open(item)
        val button = page.findViewById<TextView>(R.id.btn_check_in)
        assertTrue(waitFor { button.text == "立即签到 +10分钟" && button.isEnabled })
        val days = page.findViewById<RecyclerView>(R.id.rv_check_in_days)
        assertEquals(14, days.adapter!!.itemCount)
        // Before any check-in the earned total is 0 of the 270 minutes offered for a full streak.
        assertEquals("已获得 0 分钟 · 满签可得 270 分钟", page.findViewById<TextView>(R.id.tv_total_duration).text.toString())

        button.performClick()
        assertTrue(waitFor { button.text == "今日已签到 +10分钟" && !button.isEnabled })
        assertEquals("签到成功！获得 10 分钟游戏时长", ShadowToast.getTextOfLatestToast())
        assertEquals("1", page.findViewById<TextView>(R.id.tv_consecutive_days).text.toString())
        assertEquals("已获得 10 分钟 · 满签可得 270 分钟", page.findViewById<TextView>(R.id.tv_total_duration).text.toString())
        // RecyclerView children exist only after measure and layout, so a 1000 by 1000 pass is
        // forced before reading the first cell.
        days.measure(1000, 1000); days.layout(0, 0, 1000, 1000)
        assertTrue(days.getChildAt(0).isSelected) // today, the streak's first day

        // Opened again the same day, the page shows today as done; a forced second tap is refused by the server.
        val again = open(item)
        val button2 = again.findViewById<TextView>(R.id.btn_check_in)
        assertTrue(waitFor { button2.text == "今日已签到 +10分钟" })
        assertFalse(button2.isEnabled)
        val toasts = ShadowToast.shownToastCount()
        button2.performClick()
        // waitFor's result is ignored here; it only idles the looper for one real second, so a
        // late reply to the tap would have had time to show a toast.
        val t = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() > t + 1000 }
        // An unchanged toast count means the refused tap showed nothing.
        assertEquals(toasts, ShadowToast.shownToastCount())
        val status = api("/api/v1/activity/check_in/status?activityID=${item.id}").getAsJsonObject("data")
        // The server still reports a one-day streak and 10 minutes, so the second tap added
        // nothing.
        assertEquals(1, status["consecutiveDays"].asInt)
        assertEquals(10, status["totalDuration"].asInt)
    }
}
