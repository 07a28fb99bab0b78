/*
 * A Fragment base that inflates a ViewBinding of type VB through a delegate in onCreateView. In
 * onViewCreated it passes the view to initView, then calls onCreate and onBindingCreated. It also
 * offers a dp-to-px helper and a back-press hook whose handler can decline the event.
 */
package gameui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import me.jessyan.autosize.utils.AutoSizeUtils

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private val bindingDelegate =
        com.dylanc.viewbinding.base.FragmentBindingDelegate<VB>()

    open fun Fragment.inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = with(bindingDelegate) { createViewWithBinding(inflater, container) }

    /**
     * Reads what the delegate filled in during onCreateView, so use it only after the view has
     * been created.
     */
    open val binding: VB get() = bindingDelegate.binding

    /**
     * requireContext throws when the fragment is not attached, so call this only while it is
     * attached.
     */
    fun dpToPx(dpValue: Float): Int {
        return AutoSizeUtils.dp2px(requireContext(), dpValue)
    }

    open fun onBindingCreated() = Unit

    /**
     * Runs once the view exists, between initView and onBindingCreated, so it may use
     * viewLifecycleOwner.
     */
    open fun onCreate() = Unit

    /** The view exists and its lifecycle has not ended, so the binding is still usable. */
    fun isViewAlive(): Boolean =
        view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        onCreate()
        onBindingCreated()
    }

    /**
     * The dispatcher ties the callback to the owner's lifecycle and drops it when the owner is
     * destroyed; the returned callback lets the caller disable or remove it sooner.
     */
    protected fun addBackPressCallback(owner: LifecycleOwner, onBackPressed: () -> Boolean): OnBackPressedCallback {
        return BackPressCallback(onBackPressed, this).also { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(owner, callback)
        }
    }

    // When the handler does not consume the event, it is passed on to the activity's default back handling.
    class BackPressCallback(
        private val onBackPressed: () -> Boolean,
        private val fragment: BaseBindingFragment<*>
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed.invoke()) {
                // Disabling first stops the dispatcher from calling this callback again, which
                // would recurse; re-enabling afterwards lets the next back press reach the handler
                // again.
                isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}
