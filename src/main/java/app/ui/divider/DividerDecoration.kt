/*
 * Insets each attached item by 15dp on both sides and reserves room below it equal to the divider
 * drawable's intrinsic height. onDrawOver then paints that drawable in the reserved strip under
 * every visible child, spanning the list width minus padding and the same 15dp margins. The
 * offsets and the drawing must use the same height and margins, or the divider overlaps item
 * content.
 */
package app.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braberio.watermelon.core.base.utils.DpConverter
import com.braberio.watermelon.main.BroadcastDrawable

class DividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * The non-null assertion throws during construction if the drawable cannot be loaded.
     */
    private var divider: Drawable = ContextCompat.getDrawable(context, BroadcastDrawable.custom_divider)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views without an adapter position, such as one being removed, fall back to the default
        // offsets and reserve no divider space.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        outRect.left = DpConverter.dpToPx(context, 15f)
        outRect.right = DpConverter.dpToPx(context, 15f)
        outRect.bottom = divider.intrinsicHeight
    }

    /**
     * This is drawn after the children, so the divider is painted over them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft + DpConverter.dpToPx(context, 15f)
        val right: Int = parent.width - parent.paddingRight - DpConverter.dpToPx(context, 15f)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child != null) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts below the child's bottom margin, which is where the height
                // reserved by getItemOffsets begins.
                val top: Int = child.bottom + params.bottomMargin
                val bottom: Int = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
