package app.storage

import android.util.Log

object Utils {
    /**
     * Logs message when value is null. Returns true for null, so callers return early.
     */
    fun isNullWithLog(value: Any?, message: String): Boolean {
        if (value == null) {
            Log.w("AppLog", message)
            return true
        }
        return false
    }

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    fun areEqual(a: String?, b: String?): Boolean = a == b

    /**
     * Compares the held value, set or not, with value.
     */
    fun valueEquals(holder: ValueHolder<String>, value: String?): Boolean = holder.value == value

    /**
     * Null when the class is not in this build.
     */
    fun findClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: Throwable) {
        null
    }
}
