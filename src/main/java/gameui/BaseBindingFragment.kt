package gameui

import OoooOo0.o000000O_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import me.jessyan.autosize.utils.AutoSizeUtils
import o0O00o0.OooO00o_2

abstract class BaseBindingFragment<VB : o000000O_2> : Fragment() {

    private val bindingDelegate =
        com.dylanc.viewbinding.base.FragmentBindingDelegate<VB>()

    open fun Fragment.inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = bindingDelegate.OooO0OO(this, inflater, container)

    open val binding: VB get() = bindingDelegate.OooO0Oo()

    fun dpToPx(dpValue: Float): Int {
        // AutoSizeUtils converts dp to pixels and returns a whole Int.
        return AutoSizeUtils.dp2px(OooOO0o(), dpValue)
    }

    open fun onBindingCreated() = Unit

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before onBindingCreated, so subclass hooks see views already set up.
        initView(view, savedInstanceState)
        onBindingCreated()
    }

    /**
     * The callback is returned so the caller can disable or remove it later.
     */
    protected fun addBackPressCallback(owner: LifecycleOwner, onBackPressed: OooO00o_2<Boolean>): OnBackPressedCallback {
        return BackPressCallback(onBackPressed, this).also { callback ->
            o000O0o().OooOOO().OooO0OO(owner, callback)
        }
    }

    // When the handler does not consume the event, it is passed on to the activity's default back handling.
    class BackPressCallback(
        private val onBackPressed: OooO00o_2<Boolean>,
        private val fragment: BaseBindingFragment<*>
    ) : OnBackPressedCallback(true) {
        override fun OooO0O0() {
            // The handler returns true when it has consumed the press.
            if (!onBackPressed.invoke()) {
                // The callback disables itself before re-dispatching, so the same event does not
                // come back to it. It is then enabled again so later presses reach the handler.
                isEnabled = false
                fragment.o000O0o().OooOOO().OooO0o()
                isEnabled = true
            }
        }
    }
}
