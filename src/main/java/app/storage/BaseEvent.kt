package app.storage

/**
 * 所有上报事件的基类。appId 由分发事件的实例写入。
 */
open class BaseEvent {
    /**
     * Stays null until the instance that dispatches the event assigns its app id.
     */
    var appId: String? = null
}
