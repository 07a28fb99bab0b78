package app.event

/**
 * 用于隐藏/显示FPS的信号
 */
data class SignalFpsEvent(val hide: Boolean)
