package com.braberio.watermelon.main.ui.home

import androidx.viewbinding.ViewBinding

/**
 * Hilt-injected base of the "玩过" page (PlayedGameFragment); Hilt_HomeMessageFragment injects it.
 */
abstract class HomeMessageFragment<VB : ViewBinding> : Hilt_HomeMessageFragment<VB>()
