/*
 * A yes/no dialog: the negative button only closes it, and the positive one calls the listener
 * from setOnConfirmListener, if one is set.
 */
package com.braberio.watermelon.control.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks before leaving the cloud game; confirming calls the listener.
 */
class LeaveGameDialog : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Kept only in memory, not in arguments or saved state, so a dialog the system recreates has
     * no listener and confirming does nothing until it is set again.
     */
    private var onConfirmListener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        onConfirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("确定要离开游戏吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("离开") { _, _ -> onConfirmListener?.onConfirm() }
            .create()

    companion object {
        fun newInstance() = LeaveGameDialog()

        @JvmStatic
        fun dialogTag(): String = LeaveGameDialog::class.java.simpleName
    }
}
