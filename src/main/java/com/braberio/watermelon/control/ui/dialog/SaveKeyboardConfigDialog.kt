/*
 * Hosts a SaveKeyboardConfigFragment inside a full-screen XPopup so that a keyboard name and
 * config can be saved from a popup. onCreate builds the fragment, gives it a DismissListener that
 * closes this popup, and adds it through the activity's fragment manager; onDismiss removes that
 * same instance. Both steps cast context to FragmentActivity, so the popup works only when shown
 * from one.
 */
package com.braberio.watermelon.control.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import resources.LayoutIds
import resources.ViewIds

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
    
    override fun onCreate() {
        fragment = SaveKeyboardConfigFragment.newInstance(keyboardName, keyboardConfig)
        // The fragment's onDismiss calls dismiss on this popup.
        fragment.setDialogListener(object : DismissListener {
            override fun onDismiss() {
                dismiss()
            }
        })
        // The fragment goes into ViewIds.frame_layout through the activity's fragment manager, so
        // that container must be reachable from the activity when the transaction executes.
        val activity = context as FragmentActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(ViewIds.frame_layout, fragment)
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(SaveKeyboardConfigFragment::class.java.simpleName)
        // commit is asynchronous, so the fragment is attached on a later main-thread pass and not
        // by the time onCreate returns.
        transaction.commit()
    }

    override fun getImplLayoutId() = LayoutIds.dialog_frame_layout

    /**
     * Removes the same fragment instance added in onCreate; fragment is lateinit, so this throws if
     * onCreate never ran.
     */
    override fun onDismiss() {
        val activity = context as FragmentActivity
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        // commitAllowingStateLoss avoids an exception when the popup is dismissed after the
        // activity has saved its state.
        transaction.commitAllowingStateLoss()
    }
    
    companion object {
        fun show(context: Context, keyboardName: String, keyboardConfig: String) {
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isViewMode(true)
                .hasNavigationBar(false)
                .hasStatusBar(true)
                .asCustom(
                    SaveKeyboardConfigDialog(context, keyboardName, keyboardConfig)
                )
                .show()
        }
    }
}
