/*
 * Wraps one Application; the private constructor makes of the only way to create one.
 */
package app.storage

import android.app.Application

/**
 * 应用运行环境
 */
class AppEnvironment private constructor(val application: Application) {
    companion object {
        fun of(application: Application): AppEnvironment = AppEnvironment(application)
    }
}
