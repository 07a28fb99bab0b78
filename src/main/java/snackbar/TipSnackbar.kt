package snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A tip bar at the bottom of a screen. Only the latest one is kept, so getInstance().dismiss()
 * hides whichever tip is showing.
 */
class TipSnackbar private constructor(private val snackbar: Snackbar?) {

    fun show() {
        snackbar?.show()
    }

    fun dismiss() {
        snackbar?.dismiss()
    }

    companion object {
        const val TYPE_WARNING = 1
        const val LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE

        private var current = TipSnackbar(null)

        @JvmStatic
        fun getInstance(): TipSnackbar = current

        /** [type] names the kind of tip; warnings are the only kind so far. */
        @JvmStatic
        fun make(view: View, context: Context, type: Int, message: CharSequence, duration: Int): TipSnackbar {
            current.dismiss()
            current = TipSnackbar(Snackbar.make(context, view, message, duration))
            return current
        }
    }
}
