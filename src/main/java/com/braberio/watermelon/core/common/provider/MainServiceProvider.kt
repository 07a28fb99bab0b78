/*
 * Gives app code one place to reach the main-module service. On first access, ARouter injects an
 * IMainService into mainService, and each method then forwards its arguments to that service
 * unchanged. ARouter must therefore be initialized before this object is first touched.
 */
package com.braberio.watermelon.core.common.provider

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.braberio.watermelon.core.common.service.IMainService
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

@Keep
object MainServiceProvider {

    /**
     * This runs once, when the object is first accessed, so that mainService is filled in before
     * any forwarding method reads it.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * The field is looked up by this route path rather than constructed here, so whatever provider
     * is registered at that path handles every call below.
     */
    @Autowired(name = "/main/service/home")
    lateinit var mainService: IMainService

    fun toMain(
        context: Context
    ) {
        mainService.toMain(context)
    }

    fun showAuthenticationDialog(context: Context) {
        mainService.showAuthenticationDialog(context)
    }

    /**
     * The dismiss, purchase-success and info callbacks are handed through as they are, so the
     * service decides when each one fires.
     */
    fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    ) {
        mainService.showPayWebBottomDialog(
            context,
            payEntranceAppBean,
            dismiss,
            buySuccess,
            infoCallback
        )
    }

    fun dismissPayWebBottomDialog() {
        mainService.dismissPayWebBottomDialog()
    }
}
