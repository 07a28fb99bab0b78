/*
 * Each test starts from an emptied default MMKV, so every value read back comes either from that
 * test's own writes or from a store's default. Robolectric supplies the Android runtime that MMKV
 * needs.
 */
package app.settings

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the settings stores hold over MMKV: defaults, per-game keys, validation, clearing. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoresTest {
    /**
     * Clears the default instance before every test, so writes from an earlier test never show up
     * as a later test's defaults.
     */
    @Before
    fun setUp() = MMKV.defaultMMKV().clearAll()

    @Test
    fun screenScalingIsKeptPerGameAndDefaultsElsewhere() {
        ScreenScalingStore.setScreenScaling("42", 2306)
        assertEquals(2306, ScreenScalingStore.getScreenScaling("42"))
        // Game "43" was never written, so the default 2305 comes back, not game 42's value.
        assertEquals(2305, ScreenScalingStore.getScreenScaling("43"))
        // A null game id is stored under the same key that "" reads.
        ScreenScalingStore.setScreenScaling(null, 2307)
        assertEquals(2307, ScreenScalingStore.getScreenScaling(""))
        assertEquals(1500, ScreenScalingStore.getScreenClarity())
    }

    @Test
    fun anOutOfRangeTouchModeReadsAsTheDefaultAndSkippedVersionsAccumulate() {
        TouchModeStore.touchMode = 2
        assertEquals(2, TouchModeStore.touchMode)
        TouchModeStore.touchMode = 5
        // 5 is out of range, so the default 0 comes back, not 5 and not the earlier 2.
        assertEquals(0, TouchModeStore.touchMode)
        SkippedVersionStore.addSkipVersion("2.0.0")
        SkippedVersionStore.addSkipVersion("2.1.0")
        // Adding the same version again leaves one entry, so the set still holds two.
        SkippedVersionStore.addSkipVersion("2.0.0")
        assertEquals(setOf("2.0.0", "2.1.0"), SkippedVersionStore.getSkipVersions())
    }

    @Test
    fun aClearedTokenStoreReadsLikeOneNeverWritten() {
        TokenStore.tokenInfo = "a"
        TokenStore.refreshTokenInfo = "r"
        TokenStore.tokenExpiresIn = 7200
        TokenStore.clearToken()
        assertEquals("", TokenStore.tokenInfo)
        assertEquals("", TokenStore.refreshTokenInfo)
        assertEquals(0L, TokenStore.tokenExpiresIn)
        // Nothing in this test writes mouse sensitivity, so this checks its default.
        assertEquals(30, MouseSensitivityStore.mouseSensitivity)
    }
}
