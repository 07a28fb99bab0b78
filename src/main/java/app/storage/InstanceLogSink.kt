package app.storage

import android.util.Log
import app.logger.LogRecord
import app.logger.LogSink

/**
 * Writes an instance's log records to the Android log, tagged with its app id.
 */
class InstanceLogSink(val appLog: AppLogInstance) : LogSink {
    override fun onLog(logRecord: LogRecord) {
        val tag = "AppLog[" + appLog.appId + "]"
        val level = logRecord.level.coerceIn(Log.VERBOSE, Log.ASSERT)
        val throwable = logRecord.throwable
        val message = if (throwable == null) logRecord.message else logRecord.message + "\n" + Log.getStackTraceString(throwable)
        Log.println(level, tag, message ?: "")
    }
}
