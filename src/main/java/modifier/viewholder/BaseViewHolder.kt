/*
 * Wraps one row view and caches child views by id in a SparseArray, so repeated binds of the same
 * holder skip findViewById. Each setter goes through requireView, which throws
 * IllegalStateException when the id is not in the row. Each setter returns the holder so that
 * calls can be chained.
 */
package modifier.viewholder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder that caches looked-up child views by id.
 */
class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    constructor(@LayoutRes resId: Int, parent: ViewGroup) :
        this(LayoutInflater.from(parent.context).inflate(resId, parent, false))

    fun <T : View> requireView(@IdRes viewId: Int): T {
        return findView(viewId) ?: throw IllegalStateException("No view found with id $viewId")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes viewId: Int): T? {
        // Cache hits are returned first. A miss that findViewById cannot resolve returns null and
        // is not cached, so it is searched again on the next call. The cast is unchecked, so a
        // wrong T fails only where the caller uses the view.
        return views.get(viewId) as T? ?: itemView.findViewById<T>(viewId)?.also { views.put(viewId, it) }
    }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        requireView<TextView>(viewId).text = value
        return this
    }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder {
        requireView<TextView>(viewId).setTextColor(color)
        return this
    }

    fun setVisible(@IdRes viewId: Int, isVisible: Boolean): BaseViewHolder {
        // Hidden views use INVISIBLE rather than GONE, so they keep their layout space.
        requireView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        return this
    }
}
