/*
 * Sets each child's width before it is measured, so that columns children fill the visible width.
 */
package com.braberio.watermelon.main.ui.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表，一屏显示 columns 个条目：条目宽度按列表可用宽度均分（扣除分隔与外边距）
 */
class OffsetLinearLayoutManager(context: Context?, private val columns: Int) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    private val insets = Rect()

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val space = width - paddingLeft - paddingRight
        // Width is 0 before the first layout, and columns may be 0; in either case the child keeps
        // its own width. Example: width 1080, padding 30+30, 3 columns, insets 8+8 and no margins
        // give 340 - 16 = 324.
        if (space > 0 && columns > 0) {
            calculateItemDecorationsForChild(child, insets)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            lp.width = space / columns - insets.left - insets.right - lp.leftMargin - lp.rightMargin
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
