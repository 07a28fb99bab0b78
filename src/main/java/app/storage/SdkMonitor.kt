package app.storage

/**
 * SDK 自身的性能监控
 */
interface SdkMonitor {
    fun record(metric: Any)
}
