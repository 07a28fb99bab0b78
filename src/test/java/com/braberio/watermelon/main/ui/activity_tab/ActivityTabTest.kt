/*
 * Robolectric test of MainActivity's activity tab. After sign-in it selects the tab, waits for the
 * server's activities to render, and then taps two rows. Each tap must start the screen for that
 * row's kind with the right extra. The check-in row passes the whole ActivityItem as a parcelable,
 * while the video-share row passes only its id as an int extra.
 */
package com.braberio.watermelon.main.ui.activity_tab

import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.core.model.activity.ActivityItem
import com.braberio.watermelon.main.MainActivity
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.checkin.CheckInActivity
import com.braberio.watermelon.main.ui.texts
import com.braberio.watermelon.main.ui.videoshare.VideoShareActivity
import com.braberio.watermelon.main.ui.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityTabTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    @Test
    fun listsTheServersActivitiesAndOpensCheckInOrVideoShareByKind() {
        Accounts.signIn("13911000101")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId runs the same selection a tap would, which shows
        // ActivityTabFragment.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navi_activity
        val tab = main.supportFragmentManager.fragments.first { it is ActivityTabFragment }
        // The fragment's view is null until it is created, so orEmpty gives an empty list until
        // then and the poll keeps going.
        assertTrue(waitFor { tab.view?.let { texts(it) }.orEmpty().containsAll(listOf("每日签到", "视频分享", "Check in every day.")) })
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val app = shadowOf(main.application)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // This is read at once, so the check-in launch must happen within the click; the
        // video-share launch below is polled because it comes later.
        val checkIn = app.nextStartedActivity
        assertEquals(CheckInActivity::class.java.name, checkIn.component!!.className)
        // The parcelable extra carries the server's item, whose id is 1.
        assertEquals(1, checkIn.getParcelableExtra<ActivityItem>("extra_activity_item")!!.id)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var share: android.content.Intent? = null
        assertTrue(waitFor { app.nextStartedActivity?.also { share = it } != null })
        assertEquals(VideoShareActivity::class.java.name, share!!.component!!.className)
        assertEquals(2, share!!.getIntExtra("activityId", 0))
    }
}
