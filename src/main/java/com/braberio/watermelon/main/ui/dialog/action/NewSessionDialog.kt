/*
 * Only shows PrivacyAuthorizationDialog. Refusing finishes the affinity's activities when the
 * context is an Activity and then ends the process; agreeing writes true under privacy_status in
 * the default MMKV store.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.app.Activity
import android.content.Context
import com.braberio.watermelon.main.ui.dialog.PrivacyAuthorizationDialog
import com.tencent.mmkv.MMKV
import kotlin.system.exitProcess

/**
 * The privacy consent asked on a new session: agreeing stores "privacy_status", refusing quits.
 */
class NewSessionDialog(private val context: Context) {

    fun show() {
        PrivacyAuthorizationDialog.show(
            context,
            exitApp = {
                (context as? Activity)?.finishAffinity()
                exitProcess(0)
            },
            agreePrivacyAuthorization = {
                MMKV.defaultMMKV().encode("privacy_status", true)
            }
        )
    }
}
