package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of SaveKeyboardConfigViewModel: its class name, so moving or renaming the view model must update it.
 */
object SaveKeyboardConfigViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel"
}
