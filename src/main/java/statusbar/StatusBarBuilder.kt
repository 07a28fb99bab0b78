package statusbar

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * Makes the activity's status bar transparent so its content draws up to the top of the screen.
 */
class StatusBarBuilder {
    private var activity: Activity? = null

    fun with(activity: Activity): StatusBarBuilder {
        this.activity = activity
        return this
    }

    fun commit() {
        activity?.let { BarUtils.transparentStatusBar(it) }
    }
}
