/*
 * Defines the contract that ARouter resolves for MainServiceProvider: navigation to the main
 * screen plus the authentication and pay dialogs.
 */
package com.braberio.watermelon.core.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

interface IMainService : IProvider {
    fun toMain(context: Context)
    fun showAuthenticationDialog(context: Context)
    /**
     * The pay dialog is dismissed separately, through dismissPayWebBottomDialog.
     */
    fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    )
    fun dismissPayWebBottomDialog()
}
