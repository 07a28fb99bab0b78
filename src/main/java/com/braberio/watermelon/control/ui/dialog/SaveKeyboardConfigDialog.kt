package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment
import com.lxj.xpopup.impl.FullScreenPopupView
import o00OOO0.OooO_2
import ui.widget.OooO0OO_2
import resources.LayoutIds
import resources.ViewIds

/**
 * Full-screen popup hosting SaveKeyboardConfigFragment in frame_layout; context must be a
 * FragmentActivity, or the casts throw ClassCastException.
 */
@SuppressLint("ViewConstructor")
class SaveKeyboardConfigDialog(
    context: Context,
    private val keyboardName: String,
    private val keyboardConfig: String
) : FullScreenPopupView(context) {
    
    private lateinit var fragment: SaveKeyboardConfigFragment
    
    interface DismissListener {
        fun onDismiss()
    }
    
    override fun Oooo0oo() {
        fragment = SaveKeyboardConfigFragment.newInstance(keyboardName, keyboardConfig)
        // The fragment's onDismiss calls OooOoO on this popup.
        fragment.setDialogListener(object : DismissListener {
            override fun onDismiss() {
                OooOoO()
            }
        })
        val activity = context as FragmentActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.OooOOo(ViewIds.frame_layout, fragment)
        transaction.OooOo0(true)
        // The back stack entry is named after the fragment class.
        transaction.addToBackStack(SaveKeyboardConfigFragment::class.java.simpleName)
        transaction.OooO()
    }

    override fun getImplLayoutId() = LayoutIds.dialog_frame_layout

    /**
     * Removes the same fragment instance added in Oooo0oo; fragment is lateinit, so this throws if
     * Oooo0oo never ran.
     */
    override fun Oooo() {
        val activity = context as FragmentActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.OooOOo0(fragment)
        transaction.OooOO0()
    }
    
    companion object {
        fun show(context: Context, keyboardName: String, keyboardConfig: String) {
            OooO_2.OooO00o_2(context)
                .OooOo00(OooO0OO_2.NoAnimation)
                .OooO0oo(false)
                .OooO0oO(false)
                .OooOOo0(true)
                .OooOO0(false)
                .OooOO0o(true)
                .OooO0OO(
                    SaveKeyboardConfigDialog(context, keyboardName, keyboardConfig)
                )
                .OoooOO0()
        }
    }
}
