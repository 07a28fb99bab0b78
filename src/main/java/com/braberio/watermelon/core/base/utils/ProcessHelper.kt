package com.braberio.watermelon.core.base.utils

import android.app.ActivityManager
import android.content.Context

/**
 * 进程相关工具类
 * 用于判断当前进程是否为主进程
 */
object ProcessHelper {
    
    /**
     * 判断当前进程是否为主进程
     * 
     * @param context 上下文，用于获取 ActivityManager 和包名
     * @return true 表示当前是主进程，false 表示当前是其他子进程
     */
    fun isMainProcess(context: Context): Boolean {
        // 获取当前进程的 pid
        val pid = android.os.Process.myPid()
        
        // 获取 ActivityManager
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        
        // 遍历所有运行中的进程，找到当前进程
        for (process in am.runningAppProcesses) {
            // The main process is the one whose process name equals the package name.
            if (process.pid == pid) {
                // 如果进程名称等于包名，则为主进程
                // 如果进程名称不等于包名，则为其他子进程
                return context.packageName == process.processName
            }
        }
        
        // Also returns false when the current pid is not in the running list.
        return false
    }
}
