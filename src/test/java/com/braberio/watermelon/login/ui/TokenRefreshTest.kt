/*
 * Checks how an expired access token is handled when Mine loads the user's data. StandinBackend
 * expires a signed-in phone's tokens, openMine makes the authenticated call, and the tests watch
 * TokenStore, UserStore, toasts and started screens. A working refresh must replace both tokens
 * and let the call succeed. A rejected refresh token must clear the login and open LoginActivity.
 * A refresh lost on the network must leave the stored tokens as they were.
 */
package com.braberio.watermelon.login.ui

import android.widget.TextView
import app.settings.TokenStore
import app.settings.UserStore
import com.braberio.watermelon.Accounts
import com.braberio.watermelon.ArouterTables
import com.braberio.watermelon.Backend
import com.braberio.watermelon.main.R
import com.braberio.watermelon.pollMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandinBackend

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @Before
    fun setUp() {
        Backend.url
        ArouterTables.install()
    }

    @After
    fun tearDown() = signOut()

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallSucceeds() {
        // Kept so the tokens can be compared after the refresh.
        val login = Accounts.signIn(PHONE)
        // Play time gives the Mine call a visible result, so the text check below proves that the
        // retried call succeeded.
        StandinBackend.addPlayTime(PHONE, 30)
        StandinBackend.expireAccessTokens(PHONE)

        val main = openMine()
        waitUntil("Mine shows the server's play time") {
            main.findViewById<TextView>(R.id.tv_duration)?.text?.toString() == "剩余时长：30分钟"
        }
        assertNotEquals(login.accessToken, TokenStore.tokenInfo)
        assertNotEquals(login.refreshToken, TokenStore.refreshTokenInfo)
    }

    @Test
    fun aFailedRefreshClearsTheLoginAndOpensTheLoginScreen() {
        Accounts.signIn(PHONE2)
        StandinBackend.expireAccessTokens(PHONE2)
        // A refresh token the server does not know, so the refresh is rejected.
        TokenStore.refreshTokenInfo = "revoked"

        openMine()
        val app = RuntimeEnvironment.getApplication()
        // Peeks rather than takes, so waiting does not consume the intent the next line inspects.
        waitUntil("login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // orEmpty makes null and an empty string both count as a cleared token.
        assertEquals("", TokenStore.tokenInfo.orEmpty())
        assertNull(UserStore.getUserInfo())
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefreshLostOnTheNetworkKeepsTheLogin() {
        // Dropped from the start, so no call still running from an earlier test can refresh these tokens.
        StandinBackend.dropRefresh(true)
        try {
            val login = Accounts.signIn(PHONE3)
            StandinBackend.expireAccessTokens(PHONE3)
            openMine()
            // Expected to time out: over 3 s the token never becomes empty, so a dropped refresh
            // is not treated as a failed login.
            assertFalse(pollMainLooper({ TokenStore.tokenInfo.isNullOrEmpty() }, 3000))
            assertEquals(login.accessToken, TokenStore.tokenInfo)
            assertEquals(login.refreshToken, TokenStore.refreshTokenInfo)
        } finally {
            // Restored in finally, so a failing assertion cannot leave refreshes dropped for later
            // tests in the JVM.
            StandinBackend.dropRefresh(false)
        }
    }

    private companion object {
        const val PHONE = "13900000621"
        const val PHONE2 = "13900000622"
        const val PHONE3 = "13900000623"
    }
}
