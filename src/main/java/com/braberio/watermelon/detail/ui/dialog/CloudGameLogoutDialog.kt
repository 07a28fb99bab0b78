/*
 * Shows a centered popup built from dialog_cloud_game_get_off with two buttons, and each button
 * only closes it. The binding is created in onCreate, so the button views exist only after the
 * popup is created. setListener takes a CloudGameLogoutListener, but nothing in the popup reads
 * it.
 */
package com.braberio.watermelon.detail.ui.dialog

import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogCloudGameGetOffBinding
import com.lxj.xpopup.core.CenterPopupView

class CloudGameLogoutDialog protected constructor() : CenterPopupView(null) {

    private lateinit var binding: DialogCloudGameGetOffBinding

    companion object {}

    override fun onCreate() {
        // binding is only assigned here; reading it before onCreate runs throws
        // UninitializedPropertyAccessException.
        binding = DialogCloudGameGetOffBinding.bind(popupImplView)
        binding.btnReconnectCloudGame.setOnClickListener {
            // dismissWith runs its block once the dismiss finishes, and the block here is empty,
            // so this button closes the popup just as the other one does.
            dismissWith({
            })
        }

        binding.btnDisconnectCloudGame.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The binding in onCreate expects this layout to hold both button ids.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_game_get_off
    }


    fun setListener(listener: CloudGameLogoutListener) {
    }

    interface CloudGameLogoutListener
}
