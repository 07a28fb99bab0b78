package app.storage

import android.os.SystemClock

object MonitorUtils {
    /**
     * Records the time since startMs, from SystemClock.elapsedRealtime, under name (and api when
     * given). Does nothing without a monitor.
     */
    fun recordDuration(monitor: SdkMonitor?, name: String, api: String?, startMs: Long) {
        if (monitor == null) return
        val metric = ApiCallMetric()
        metric.name = if (api == null) name else "$name:$api"
        metric.duration = SystemClock.elapsedRealtime() - startMs
        monitor.record(metric)
    }
}
