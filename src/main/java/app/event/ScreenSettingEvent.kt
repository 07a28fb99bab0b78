/*
 * Event pairing one of five screen setting items with an integer message value.
 */
package app.event

data class ScreenSettingEvent(
    val event: ScreenSettingItem,
    val eventMessage: Int
) {
    enum class ScreenSettingItem {
        CLARITY,
        FPS,
        RESOLUTION,
        PICTURE_SIZE,
        SCALING_TYPE,
    }
}
