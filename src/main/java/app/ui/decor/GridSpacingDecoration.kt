/*
 * Gives each grid cell narrower than the full span count horizontal insets from its span index,
 * plus an 8dp bottom gap.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braberio.watermelon.core.base.utils.DpConverter

class GridSpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views not laid out by a GridLayoutManager get no offsets.
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        // Items covering every span return early and keep zero offsets.
        if (layoutParams.spanSize == spanCount) {
            return
        }

        val spacingPx = DpConverter.dpToPx(view.context, 16)
        val halfSpacingPx = DpConverter.dpToPx(view.context, 8)
        val column = layoutParams.spanIndex
        // With 1px per dp and two spans: column 0 gets 16 left, 8 right; column 1 gets 8 left, 16
        // right.
        outRect.left = spacingPx - column * spacingPx / spanCount
        outRect.right = (column + 1) * spacingPx / spanCount
        outRect.bottom = halfSpacingPx // item bottom

    }
}
