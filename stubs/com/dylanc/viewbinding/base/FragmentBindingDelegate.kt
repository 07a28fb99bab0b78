// Stand-in for ViewBindingKTX (not served by any registry): the members this app calls.
package com.dylanc.viewbinding.base

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

class FragmentBindingDelegate<VB : ViewBinding> {
    private var _binding: VB? = null

    val binding: VB
        get() = requireNotNull(_binding) { "The property of binding has been destroyed." }

    /** Inflates the fragment's ViewBinding, found as the generic argument of its class or a superclass. */
    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = inflateBindingWithGeneric(javaClass, inflater, container)
        // The view's lifecycle exists while onCreateView runs; the binding goes with the view, after
        // the fragment's onDestroyView (which that lifecycle's ON_DESTROY precedes) has used it.
        val created = _binding
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                Handler(Looper.getMainLooper()).post { if (_binding === created) _binding = null }
            }
        })
        return _binding!!.root
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBindingWithGeneric(clazz: Class<*>, inflater: LayoutInflater, container: ViewGroup?): VB {
        var type: Class<*>? = clazz
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { arg ->
                val bindingClass = arg as? Class<*>
                if (bindingClass != null && ViewBinding::class.java.isAssignableFrom(bindingClass)) {
                    val inflate = bindingClass.getMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    )
                    return inflate.invoke(null, inflater, container, false) as VB
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
