/*
 * A DialogFragment base that inflates a ViewBinding of type VB through a delegate and applies a
 * fixed dialog theme. It clears the window background, then calls the subclass hooks initView and
 * onBindingCreated in that order once the view exists.
 */
package gameui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import resources.ThemeResources

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    private val bindingDelegate =
        com.dylanc.viewbinding.base.FragmentBindingDelegate<VB>()

    open fun Fragment.inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = with(bindingDelegate) { createViewWithBinding(inflater, container) }

    open val binding: VB get() = bindingDelegate.binding

    open fun onBindingCreated() = Unit

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog is built, or the theme is not
        // applied to that dialog.
        setStyle(STYLE_NORMAL, ThemeResources.ConfirmDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateBinding(inflater, container)
        // dialog is null when the fragment is not shown as a dialog, and the call is then skipped;
        // otherwise the transparent drawable lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        onBindingCreated()
    }
}
