package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of OperationSettingsViewModel: its class name, so moving or renaming the view model must update it.
 */
object OperationSettingsViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel"
}
