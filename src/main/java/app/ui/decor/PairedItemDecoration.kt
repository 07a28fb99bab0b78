/*
 * Gives view type 9 items paired insets. Counted from the first item of each contiguous type-9
 * run, even offsets get 15dp left and 5dp right, and odd offsets get the reverse. A bottom gap is
 * chosen from the items that follow. Position 0 and views without a position get no offsets.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.braberio.watermelon.core.base.utils.DpConverter

class PairedItemDecoration : RecyclerView.ItemDecoration() {

    // first position of the current run of items with view type 9
    private var runStartPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter?.getItemViewType(position) == 9 && position > 0) {
            // Walk back to the first type 9 item of this run, so column parity restarts there.
            runStartPosition=position
            // The walk stops at 1, so position 0 never starts a run, even when it is type 9.
            while (runStartPosition > 1 && parent.adapter?.getItemViewType(runStartPosition - 1) == 9) {
                runStartPosition--
            }
            val spacing15 = DpConverter.dpToPx(view.context, 15)
            val spacing5 = DpConverter.dpToPx(view.context, 5)

            var bottomSpace=0
            // The last two items always get the 15dp gap; with 10 items, these are positions 8 and
            // 9.
            if (position<state.itemCount-2){
                // An even-offset item checks two ahead and an odd one checks one ahead for another
                // type 9 item before adding the gap.
                if ((position-runStartPosition)%2==0){
                    val nextNextType=parent.adapter?.getItemViewType(position+2)
                    bottomSpace=if (nextNextType==9) spacing15 else 0
                }else{
                    val nextType=parent.adapter?.getItemViewType(position+1)
                    bottomSpace=if (nextType==9) spacing15 else 0
                }
            }else{
                bottomSpace=spacing15
            }


            val pos=position-runStartPosition
            if (pos%2==0){
                outRect.set(spacing15, 0, spacing5, bottomSpace)
            }else{
                outRect.set(spacing5, 0, spacing15, bottomSpace)
            }
        }
    }
}
