/*
 * Every toast goes through show(CharSequence). Each named variant forwards to it, and resource ids
 * are first turned into text through the attached application. That path drops the toast when no
 * application is attached or the text is null or empty, logs it only after setLogEnabled(true),
 * and passes it to the current handler with Toast.LENGTH_SHORT.
 */
package toast

import android.app.Application
import android.widget.Toast
import androidx.annotation.StringRes
import logging.AppLogger
import toasthandler.ToastHandler

/**
 * The app's toast facade. BaseApplication attaches the application and the handler at start;
 * toasts asked for before that are dropped.
 */
object ToastUtil {
    private var application: Application? = null
    /**
     * Starts as a plain ToastHandler; since that class is open, setHandler can swap in a subclass
     * that shows toasts another way.
     */
    private var handler = ToastHandler()
    private var logEnabled = false

    @JvmStatic fun attach(app: Application) {
        application = app
    }

    @JvmStatic fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    @JvmStatic fun setHandler(toastHandler: ToastHandler) {
        handler = toastHandler
    }

    @JvmStatic fun show(text: CharSequence?) {
        val app = application ?: return
        if (text.isNullOrEmpty()) return
        if (logEnabled) AppLogger.d("toast: $text")
        handler.show(app, text, Toast.LENGTH_SHORT)
    }

    /**
     * Before attach, the safe call gives null, and show(null) returns at its first check.
     */
    @JvmStatic fun show(@StringRes resId: Int) = show(application?.getString(resId))

    @JvmStatic fun showToast(text: CharSequence?) = show(text)
    @JvmStatic fun showShort(text: CharSequence?) = show(text)
    @JvmStatic fun showShort(@StringRes resId: Int) = show(resId)
    @JvmStatic fun showError(text: CharSequence?) = show(text)
    @JvmStatic fun showError(@StringRes resId: Int) = show(resId)
    @JvmStatic fun showErrorToast(text: CharSequence?) = show(text)
    @JvmStatic fun showWarning(@StringRes resId: Int) = show(resId)
}
