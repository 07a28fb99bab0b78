/*
 * Event wrapping one of three mouse input modes from its nested enum.
 */
package app.event

data class MouseTypeEvent(val mouseTypeEvent: MouseType) {
    enum class MouseType {
        TOUCH_CLICK,
        MOUSE_CLICK,
        TOUCH_MODE_SCREEN_SLIDE
    }
}
