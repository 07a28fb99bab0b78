/*
 * Defines a centered popup that shows a tips string and cancel, reconnect and restart-game
 * buttons; the restart button is made visible only when showRestartButton is true.
 */
package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.braberio.watermelon.control.ControlLayoutIds
import com.braberio.watermelon.control.ControlViewIds
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ReconnectTipsHorizontalDialog protected constructor() : CenterPopupView(null) {

    companion object

    private var tips: String? = null
    private var showRestartButton = false

    override fun onCreate() {
        super.onCreate()
        // tips is null unless assigned, and a null text leaves the view empty.
        findViewById<TextView>(ControlViewIds.tv_tips).text = tips
        // No button action is ever set, so each click throws after dismissing
        findViewById<View>(ControlViewIds.btn_cancel).setOnClickListener {
            dismissWith { throw NullPointerException() }
        }
        findViewById<View>(ControlViewIds.btn_reconnect).setOnClickListener {
            dismissWith { throw NullPointerException() }
        }
        findViewById<View>(ControlViewIds.btn_restart_game).setOnClickListener {
            dismissWith { throw NullPointerException() }
        }

        // When the flag is false the button keeps whatever visibility the layout gives it, because
        // nothing here hides it.
        if (showRestartButton) {
            findViewById<View>(ControlViewIds.btn_restart_game).visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return ControlLayoutIds.dialog_reconnect_tips_horizontal
    }
}
