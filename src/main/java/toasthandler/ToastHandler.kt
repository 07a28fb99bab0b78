package toasthandler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows the toasts that ToastUtil hands over, always on the main thread, so callers may toast from
 * any thread.
 */
open class ToastHandler {
    private val mainHandler = Handler(Looper.getMainLooper())

    open fun show(context: Context, text: CharSequence, duration: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, text, duration).show() }
        }
    }
}
