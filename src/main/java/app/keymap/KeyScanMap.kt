/*
 * Holds the expected scan code for each of twelve navigation and editing key codes, and tells
 * callers whether a key event's scan code differs from it. The lookup table is built once, when
 * the object first loads, from the getters below.
 */
package app.keymap

import android.util.SparseArray
import android.view.KeyEvent

object KeyScanMap {
    /**
     * The getters have no backing field, so reading them here, before their declarations, still
     * yields their constants rather than zero.
     */
    private val keyScanCodes = object : SparseArray<Int>() {
        init {
            put(KeyEvent.KEYCODE_MOVE_END, moveEndScanCode)
            put(KeyEvent.KEYCODE_DPAD_UP, dpadUpScanCode)
            put(KeyEvent.KEYCODE_DPAD_DOWN, dpadDownScanCode)
            put(KeyEvent.KEYCODE_DPAD_LEFT, dpadLeftScanCode)
            put(KeyEvent.KEYCODE_DPAD_RIGHT, dpadRightScanCode)
            put(KeyEvent.KEYCODE_PAGE_DOWN, pageDownScanCode)
            put(KeyEvent.KEYCODE_MOVE_HOME, moveHomeScanCode)
            put(KeyEvent.KEYCODE_PAGE_UP, pageUpScanCode)
            put(KeyEvent.KEYCODE_ENTER, enterScanCode)
            put(KeyEvent.KEYCODE_INSERT, insertScanCode)
            put(KeyEvent.KEYCODE_FORWARD_DEL, forwardDelScanCode)
            put(KeyEvent.KEYCODE_DPAD_CENTER, dpadCenterScanCode)
        }
    }

    /**
     * A key code missing from the table always gives true. For example, KEYCODE_ENTER with 96
     * gives false, KEYCODE_ENTER with any other scan code gives true, and an unmapped key gives
     * true.
     */
    fun isMismatchedScanCode(keyCode: Int, scanCode: Int): Boolean {
        val expected = keyScanCodes[keyCode]
        return expected == null || expected != scanCode
    }

    val moveEndScanCode: Int
        get() = 79

    val moveHomeScanCode: Int
        get() = 71

    val enterScanCode: Int
        get() = 96

    val insertScanCode: Int
        get() = 82

    val forwardDelScanCode: Int
        get() = 83

    val pageUpScanCode: Int
        get() = 73

    val pageDownScanCode: Int
        get() = 81

    val dpadUpScanCode: Int
        get() = 72

    val dpadDownScanCode: Int
        get() = 80

    val dpadLeftScanCode: Int
        get() = 75

    val dpadRightScanCode: Int
        get() = 77

    val dpadCenterScanCode: Int
        get() = 76
}
