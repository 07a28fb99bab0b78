package com.braberio.watermelon.core.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

/**
 * Extends IProvider so the queue dialog can be reached by route ("/main/service/dialog") from
 * modules that do not see its implementation.
 */
interface IDialogService : IProvider {
    fun showQueueDialog(context: Context, info: DispatchQueueInfo?)
    fun updateQueueData(info: DispatchQueueInfo?)
    fun dismissQueueDialog()
}
