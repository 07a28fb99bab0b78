/*
 * Checks the main screen at start-up with nobody logged in. The application class must be
 * LePlayApp, and the bottom navigation must have three items with HomeFragment among the attached
 * fragments. Picking Mine must keep Home selected while LoginActivity is started. setUp clears
 * only the token, which is enough for Mine to treat the user as logged out.
 */
package com.braberio.watermelon.main

import app.settings.TokenStore
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.LePlayApp
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.main.ui.activity_tab.ActivityTabFragment
import com.braberio.watermelon.main.ui.home.HomeFragment
import com.braberio.watermelon.main.ui.mine.MineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        ArouterTables.install()
        TokenStore.clearToken()
    }

    @Test
    fun startsWithThreeTabsAndSendsALoggedOutUserToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is LePlayApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work so the fragments are attached before the list is read.
        ShadowLooper.idleMainLooper()

        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(3, nav.menu.size())
        val pages: List<Class<*>> = activity.supportFragmentManager.fragments.map { it.javaClass }
        // pages.toString() is the failure message, listing which fragments were attached instead.
        assertTrue(pages.toString(), pages.contains(HomeFragment::class.java))

        nav.selectedItemId = R.id.navi_mine
        ShadowLooper.idleMainLooper()
        // The tab change is refused, not merely followed by a login screen: Home stays selected.
        assertEquals(R.id.navi_home, nav.selectedItemId)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
