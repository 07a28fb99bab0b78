/*
 * Draws one rounded rectangle filling the whole view, in a colour and corner radius read from XML
 * attributes at inflation or set later through the setters. onDraw reads the colour from paint,
 * not from barColor, so both must change together. Each setter invalidates the view so the next
 * draw picks up the new value.
 */
package com.braberio.watermelon.core.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.res.StyleableIds

/**
 * 自定义 View：显示可自定义颜色和圆角的色彩条
 */
class ColorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔，用于绘制背景色
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 背景颜色，默认蓝色
    private var barColor: Int = Color.BLUE

    fun setBarColor(color: Int) {
        barColor = color
        // Only paint.color affects drawing; updating barColor alone would leave the bar unchanged.
        paint.color = color
        invalidate() // 变更后需要重新绘制
    }

    // 圆角半径，默认 20dp
    private var cornerRadius: Float = dpToPx(20f)

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    /**
     * Property initialisers above run first, so the 20dp default already exists here. Without
     * attrs, the defaults stay.
     */
    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableIds.ColorBarView)

            // 读取自定义颜色属性
            barColor = a.getColor(StyleableIds.ColorBarView_barColor, Color.BLUE)

            // 读取圆角属性（支持 dp 和 px）
            cornerRadius = a.getDimension(StyleableIds.ColorBarView_cornerRadius, dpToPx(20f))

            a.recycle()
        }

        // 设置画笔颜色
        paint.color = barColor
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Float): Float {
        // For example, 20dp at density 2.75 gives 55px.
        return dp * resources.displayMetrics.density
    }

    /**
     * The rect spans 0..width by 0..height, and the same radius is used for both x and y corners.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制圆角矩形
        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()), // View 的完整区域
            cornerRadius, cornerRadius,                       // 圆角半径
            paint                                             // 画笔
        )
    }
}
