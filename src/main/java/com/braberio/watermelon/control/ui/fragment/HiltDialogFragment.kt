package com.braberio.watermelon.control.ui.fragment

import androidx.viewbinding.ViewBinding

/**
 * The dialog fragment that Hilt_HiltDialogFragment injects; control dialogs that need injection extend it.
 */
abstract class HiltDialogFragment<VB : ViewBinding> : Hilt_HiltDialogFragment<VB>()
