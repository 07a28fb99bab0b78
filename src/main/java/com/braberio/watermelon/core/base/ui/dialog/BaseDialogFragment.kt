package com.braberio.watermelon.core.base.ui.dialog

/**
 * Base of the dialogs that take their dependencies from a fragment component (see
 * app.fragment.BaseHiltDialogFragment).
 */
abstract class BaseDialogFragment : BaseDialog()
