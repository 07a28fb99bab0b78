/*
 * Takes the engine's appLog and that log's logger once at construction, and adds a Handler that
 * posts to the main thread.
 */
package app.storage

import android.os.Handler
import android.os.Looper
import com.bytedance.bdtracker.OooO0O0_2
import app.logger.Logger

class AppLogHolder(val engine: OooO0O0_2) {
        val appLog: AppLogInstance = engine.appLog
        val mainHandler: Handler = Handler(Looper.getMainLooper())
        val config: Logger = engine.appLog.logger
    }
