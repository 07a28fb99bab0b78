/*
 * Opens the game SDK's keyboard editor on the current video view, using a config from the intent
 * or else the running game's keyboard. Without a video view or a config, it shows a toast and
 * finishes. On save, the edited JSON and the name taken from the intent go to
 * SaveKeyboardConfigDialog.
 */
package com.braberio.watermelon.control.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.control.databinding.ActivityKeyboardEditBinding
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog
import com.braberio.watermelon.core.base.utils.PriviLioSdkManager
import toast.ToastUtil

/**
 * Edits a keyboard layout in the SDK editor of the running game; a saved layout goes to the save
 * dialog (local file, optional upload).
 */
@Route(path = "/control/keyboard_edit")
class KeyboardEditActivity : Hilt_KeyboardEditActivity<ActivityKeyboardEditBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val gameView = PriviLioSdkManager.getVideoView()
        // Only a missing extra falls back to the game's keyboard. An extra that is present but
        // empty is kept, fails the check below, and closes the activity.
        val config = intent.getStringExtra(EXTRA_CONFIG) ?: PriviLioSdkManager.getGameBean()?.keyboard
        if (gameView == null || config.isNullOrEmpty()) {
            ToastUtil.showToast("游戏视图未初始化")
            finish()
            return
        }
        // A missing name becomes an empty string, so the dialog always receives a non-null name.
        val name = intent.getStringExtra(EXTRA_NAME).orEmpty()
        // 2 = 键鼠编辑模式
        gameView.openKeyboardEditor(config, 2, object : com.privilio.keyboard.sa.edit.OnKeyboardEditListener {
            // gamepadIndex is ignored. Only the new JSON and the name from the intent reach the
            // dialog.
            override fun onSaved(newJsonConfig: String, gamepadIndex: Int) {
                SaveKeyboardConfigDialog.show(this@KeyboardEditActivity, name, newJsonConfig)
            }
        })
    }

    companion object {
        /**
         * KeyboardSelectActivity fills these extras when it routes here with a layout's name and
         * content.
         */
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_CONFIG = "extra_config"
    }
}
