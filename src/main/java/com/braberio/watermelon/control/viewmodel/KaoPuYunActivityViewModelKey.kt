package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of KaoPuYunActivityViewModel: its class name, so moving or renaming the view model must update it.
 */
object KaoPuYunActivityViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel"
}
