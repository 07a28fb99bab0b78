package com.braberio.watermelon.core.base.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A [LogAdapter] which prints logs to file
 *
 * @property folder the folder to write your logs to
 * @property maxFileSize the maximum size in bytes of a logs file before a new file is started
 * @property maxFileCount the maximum number of log files stored (0 means no limit)
 *
 */
class FileLogger(
        folder: File,
        maxFileSize: Int = 512000,
        maxFileCount: Int = 10
) : LogAdapter {

    private val logger: FormatStrategy

    init {
        // One background thread per FileLogger instance, and every write for this folder is
        // serialized on it.
        val handlerThread = HandlerThread("AndroidFileLogger.$folder")
        handlerThread.start()
        val ht: Looper = handlerThread.looper
        val handler: Handler = HandlerLogger.FileLogHandler(ht, folder, maxFileSize, maxFileCount)

        // Formatted lines go to HandlerLogger, which only queues them for the file thread.
        logger = CsvFormatStrategy.newBuilder()
                .logStrategy(HandlerLogger(handler))
            .dateFormat(SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()))
            .build()
    }

    override fun log(priority: Int, tag: String?, message: String) {
        logger.log(priority, tag, message)
    }

    /**
     * Every priority and tag is written to file.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }
}
