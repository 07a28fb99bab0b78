/*
 * Sends log lines to file on a background looper thread instead of the caller's thread.
 * HandlerLogger posts each formatted line as a Message to its Handler. FileLogHandler handles that
 * message by getting a writer from getWriter, then appending and flushing. When the current file
 * reaches maxFileSize bytes, getWriter closes it and calls createLogFile, which prunes the oldest
 * files by name before naming the next file. The fields writer, currentFile and fileIndex hold the
 * rollover state shared by these steps.
 */
package com.braberio.watermelon.core.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.orhanobut.logger.LogStrategy
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class HandlerLogger(private val handler: Handler) : LogStrategy {
    override fun log(priority: Int, tag: String?, message: String) {
        // The priority goes into the message's what field and the text into obj, where
        // handleMessage casts it back to String; the tag is not sent.
        handler.sendMessage(handler.obtainMessage(priority, message))
    }

    class FileLogHandler(
        looper: Looper,
        private val folder: File,
        private val maxFileSize: Int,
        private val maxFileCount: Int
    ) : Handler(looper) {
        private var writer: FileWriter? = null
        private var fileIndex: Int = 0
        private var currentFile: File? = null

        private fun createLogFile(folder: File, fileName: String): File? {
            // create folder if not exists
            if (!folder.exists()) {
                folder.mkdirs()
            }

            // clear old files
            if (maxFileCount != 0) {
                // When the folder holds at least maxFileCount files, files indexed 0 through size
                // - maxFileCount are deleted after sorting. For example, with 10 files and
                // maxFileCount 10, one file is deleted, leaving 9, and the new file becomes the
                // tenth.
                folder.listFiles()?.let { files ->
                    if (files.size < maxFileCount) {
                        return@let // nothing to delete
                    } else if (files.size > 1) {
                        // Names start with yyyy-MM-dd-HH followed by a zero-padded index, so
                        // ascending name order puts the oldest files first.
                        files.sortWith(FileNameComparator()) // sort by name ASC
                    }

                    // delete old files
                    val lastIndex = files.size - maxFileCount

                    if (lastIndex >= 0) {
                        for (i in 0..lastIndex) {
                            files[i].delete()
                        }
                    }
                }
            }

            // create filename
            return  File(
                folder,
                "${SimpleDateFormat("yyyy-MM-dd-HH").format(Date())}.${"%010d".format(fileIndex)}.txt"
            ).also { currentFile = it }.apply { fileIndex++ }
        }

        fun getWriter(): FileWriter {
            // current file exists and does not exceed maxFileSize
            writer?.let { fileWriter ->
                currentFile?.let {
                    // The open writer is reused while its file is under the limit, which is 512000
                    // bytes by default in FileLogger.
                    if (it.length() < maxFileSize) {
                        return fileWriter
                    }
                }
            }

            // close old file
            try {
                // Errors from close are ignored so that rollover to a new file still happens.
                writer?.close()
            } catch (e: Exception) {
            }


            // create new file
            val fileName = "logs"
            val file = checkNotNull(createLogFile(folder, fileName))
            // Append mode keeps the contents of any file that already exists at this path.
            return FileWriter(file, true).also { writer = it }
        }

        override fun handleMessage(msg: Message) {
            val message = msg.obj as String
            var fileWriter: FileWriter? = null

            // If the write fails, the message is lost, and writer is set to null so that the next
            // message opens a fresh file.
            try {
                fileWriter = getWriter()
                fileWriter.append(message)
                fileWriter.flush()
            } catch (e: IOException) {
                // close and drop the writer so the next log opens a new one
                fileWriter?.run {
                    try {
                        flush()
                        close()
                    } catch (ioe: IOException) {
                        // fail silently
                    }
                    writer = null
                }
            }
        }

        /**
         * If either file or its name is null, the two compare as equal.
         */
        private class FileNameComparator : Comparator<File?> {
            override fun compare(f1: File?, f2: File?): Int =
                f1?.name?.let { name1 ->
                    f2?.name?.let { name2 ->
                        name1.compareTo(name2)
                    }
                }?:0
        }
    }
}
