/*
 * Spaces a grid by splitting spacing between each cell's left and right edges by column, taken as
 * position modulo spanCount. It adds top spacing to every cell outside the first row.
 */
package app.ui.divider

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridOffsetDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
