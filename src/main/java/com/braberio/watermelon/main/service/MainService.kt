/*
 * Routes main-module requests: it shows the authentication dialog, opens the pay web bottom
 * dialog, and restarts the main screen in a fresh task. The pay dialog reference is kept so
 * dismissPayWebBottomDialog can close it. PayCallback first forwards purchase success,
 * cancellation or a message to the caller's lambda, then clears that reference.
 */
package com.braberio.watermelon.main.service

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import app.navigation.Bridge
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberio.watermelon.core.common.service.IMainService
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog
import com.braberio.watermelon.main.ui.dialog.PayWebBottomDialog

@Route(path = "/main/service/home")
class MainService : IMainService {

    /**
     * Null when no pay dialog is tracked.
     */
    private var payWebBottomDialog: PayWebBottomDialog? = null

    override fun init(context: Context?) {
    }

    override fun showAuthenticationDialog(context: Context) {
        AuthenticationDialog.show(context) {
        }
    }

    override fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    ) {
        payWebBottomDialog = PayWebBottomDialog.create(
            context,
            payEntranceAppBean,
            PayCallback(dismiss, this, buySuccess, infoCallback)
        )
    }

    override fun dismissPayWebBottomDialog() {
        payWebBottomDialog?.dismiss()
        payWebBottomDialog = null
    }

    override fun toMain(context: Context) {
        // This path is MainActivity's route; NEW_TASK together with CLEAR_TASK finishes the
        // existing activities, leaving the main screen as the only one, and NEW_TASK also lets a
        // non-activity context start it.
        ARouter.getInstance().build("/main/activity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(context)
    }

    /**
     * Turns the Bridge events into the caller's lambdas; each event also ends tracking of the
     * dialog.
     */
    private class PayCallback(
        private val dismiss: () -> Unit,
        private val service: MainService,
        private val buySuccess: () -> Unit,
        private val infoCallback: (String) -> Unit
    ) : Bridge() {
        /**
         * A successful purchase calls buySuccess, and the reference is cleared afterwards.
         */
        override fun execute() {
            buySuccess()
            service.payWebBottomDialog = null
        }

        override fun cancel() {
            dismiss()
            service.payWebBottomDialog = null
        }

        override fun onMessage(info: String) {
            infoCallback(info)
            service.payWebBottomDialog = null
        }
    }
}
