package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of KeyboardSelectViewModel: its class name, so moving or renaming the view model must update it.
 */
object KeyboardSelectViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel"
}
