package com.braberio.watermelon.control.viewmodel

/**
 * The Hilt key of KaoPuYunFragmentViewModel: its class name, so moving or renaming the view model must update it.
 */
object KaoPuYunFragmentViewModelKey {
    @JvmStatic
    fun viewModelKey(): String = "com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel"
}
