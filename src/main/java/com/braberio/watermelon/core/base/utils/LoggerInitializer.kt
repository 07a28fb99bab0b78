/*
 * Registers two adapters with AppLogger. The console adapter uses a pretty format with the tag
 * "xigua" and shows no thread info or method lines. The file adapter writes through FileLogger
 * into a "log" folder under the app's internal files path. Both adapters accept every priority and
 * tag.
 */
package com.braberio.watermelon.core.base.utils

import com.blankj.utilcode.util.PathUtils
import logging.AppLogger
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy
import java.io.File

/**
 * 日志配置工具类
 * 负责配置和初始化日志系统，包括控制台输出和文件输出
 */
object LoggerInitializer {
    
    /**
     * 初始化日志系统
     * 配置控制台日志和文件日志
     */
    fun init() {
        // 1. 配置控制台日志
        val consoleConfig = PrettyFormatStrategy
            .newBuilder().showThreadInfo(false)
            .methodCount(0)
            .methodOffset(0)
            .tag("xigua") // 设置日志 TAG
            .build()
        
        val consoleAdapter = LogAllFilter(consoleConfig)
        AppLogger.addLogAdapter(consoleAdapter)
        
        // 2. 配置文件日志
        val logPath: String = PathUtils.getInternalAppFilesPath() + File.separator + "log"
        // Uses FileLogger's defaults of 512000 bytes per file and at most 10 files.
        val fileAdapter = FileLogger(File(logPath))
        AppLogger.addLogAdapter(fileAdapter)
    }
    
    private class LogAllFilter(config: PrettyFormatStrategy) : AndroidLogAdapter(config) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return true
        }
    }
}
