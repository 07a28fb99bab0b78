/*
 * Enumerates five game-pad event kinds, from hiding the pad to input display.
 */
package app.event

enum class GamePadEvent {
    EVENT_HIDE_GAME_PAD,
    EVENT_SHOW_GAME_PAD,
    EVENT_KEYBOARD_EDIT,
    EVENT_SHOW_INPUT_FULL_KEYBOARD,
    EVENT_SHOW_SYSTEM_INPUT_BAR
}
