package com.braberio.watermelon.control.ui.fragment

import androidx.viewbinding.ViewBinding

/**
 * The dialog fragment that BaseHiltBindingFragmentA injects; control dialogs that need injection extend it.
 */
abstract class HiltDialogFragment<VB : ViewBinding> : BaseHiltBindingFragmentA<VB>()
