/*
 * onCreate inflates the binding by reflection and sets it as the content view before any init hook
 * runs, so every hook can use binding. Reading binding before onCreate has set it throws. The
 * loading popup is built on the first showLoading or hideLoading call.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.core.base.utils.LoadingDialogHelper
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens. The binding class is the ViewBinding type argument given by the
 * subclass; it is inflated and set as the content view, then the init hooks run in order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private var viewBinding: VB? = null

    val binding: VB get() = requireBinding()

    private val loadingDialog by lazy { LoadingDialogHelper(this) }

    fun requireBinding(): VB = checkNotNull(viewBinding) { "The binding exists only after onCreate." }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = inflateBinding()
        viewBinding = vb
        setContentView(vb.root)
        initStatusBar()
        initView(savedInstanceState)
        initData()
        initListener()
        loadData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        // Walks up from the concrete class until some superclass's type arguments include a
        // ViewBinding class, then calls that class's static inflate(LayoutInflater). For example,
        // a screen declared as BaseControlActivity<GameBinding> finds GameBinding on the first
        // step, and a subclass of that screen finds it one level up.
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val bindingClass = superType.actualTypeArguments
                    .firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                if (bindingClass != null) {
                    val inflate = (bindingClass as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                    return inflate.invoke(null, layoutInflater) as VB
                }
            }
            type = type.superclass
        }
        // Reached when every type argument up the chain is a type variable rather than a class,
        // for example when a class passes its own type parameter on as the binding.
        throw IllegalStateException("${javaClass.name} names no ViewBinding type")
    }

    open fun initStatusBar() = Unit

    open fun initView(savedInstanceState: Bundle?) = Unit

    open fun initData() = Unit

    open fun initListener() = Unit

    open fun loadData() = Unit

    fun showLoading(message: String? = null) = loadingDialog.show(message)

    fun hideLoading() = loadingDialog.dismiss()

    fun dp2px(dp: Float): Int = DpConverter.dpToPx(this, dp)
}
