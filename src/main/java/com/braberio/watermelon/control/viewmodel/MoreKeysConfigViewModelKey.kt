package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of MoreKeysConfigViewModel: its class name, so moving or renaming the view model must update it.
 */
object MoreKeysConfigViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.MoreKeysConfigViewModel"
}
