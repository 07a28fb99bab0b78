package logging

import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger

/**
 * The app's logging facade over Orhanobut Logger. LoggerInitializer adds the console and file
 * adapters; until then nothing is printed. Logger keeps its adapters in a plain list, so adding one
 * while another thread logs would break that log call: every call goes through one lock.
 */
object AppLogger {
    @JvmStatic @Synchronized fun addLogAdapter(adapter: LogAdapter) = Logger.addLogAdapter(adapter)

    @JvmStatic @Synchronized fun d(message: String) = Logger.d(message)
    @JvmStatic @Synchronized fun i(message: String) = Logger.i(message)
    @JvmStatic @Synchronized fun w(message: String) = Logger.w(message)
    @JvmStatic @Synchronized fun e(message: String) = Logger.e(message)

    @JvmStatic @Synchronized fun log(message: String) = Logger.d(message)
    @JvmStatic @Synchronized fun debug(message: String) = Logger.d(message)
    @JvmStatic @Synchronized fun debug(tag: String, message: String) = Logger.t(tag).d(message)
    @JvmStatic @Synchronized fun info(message: String) = Logger.i(message)

    @JvmStatic @Synchronized fun error(message: String) = Logger.e(message)
    @JvmStatic @Synchronized fun error(message: String, throwable: Throwable?) = Logger.e(throwable, message)
    @JvmStatic @Synchronized fun error(throwable: Throwable?, message: String) = Logger.e(throwable, message)
    @JvmStatic @Synchronized fun logError(message: String) = Logger.e(message)
}
