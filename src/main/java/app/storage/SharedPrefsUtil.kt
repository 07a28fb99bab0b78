package app.storage

import android.app.Application
import android.content.SharedPreferences

/**
 * Opens preferences by name through the Application; the same name always gives the same
 * preferences file.
 */
object SharedPrefsUtil {
    fun getSharedPreferences(application: Application, name: String, mode: Int): SharedPreferences =
        application.getSharedPreferences(name, mode)
}
