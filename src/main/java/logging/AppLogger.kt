package logging

import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger

/**
 * The app's logging facade over Orhanobut Logger. LoggerInitializer adds the console and file
 * adapters; until then nothing is printed.
 */
object AppLogger {
    @JvmStatic fun addLogAdapter(adapter: LogAdapter) = Logger.addLogAdapter(adapter)

    @JvmStatic fun d(message: String) = Logger.d(message)
    @JvmStatic fun i(message: String) = Logger.i(message)
    @JvmStatic fun w(message: String) = Logger.w(message)
    @JvmStatic fun e(message: String) = Logger.e(message)

    @JvmStatic fun log(message: String) = Logger.d(message)
    @JvmStatic fun debug(message: String) = Logger.d(message)
    @JvmStatic fun debug(tag: String, message: String) = Logger.t(tag).d(message)
    @JvmStatic fun info(message: String) = Logger.i(message)

    @JvmStatic fun error(message: String) = Logger.e(message)
    @JvmStatic fun error(message: String, throwable: Throwable?) = Logger.e(throwable, message)
    @JvmStatic fun error(throwable: Throwable?, message: String) = Logger.e(throwable, message)
    @JvmStatic fun logError(message: String) = Logger.e(message)
}
