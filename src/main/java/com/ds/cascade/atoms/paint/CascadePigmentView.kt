package com.ds.cascade.atoms.paint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import io.sentry.util.c

/**
 * The design system's colour swatch: a round cell filled with its colour; while selected, a ring
 * around it marks it.
 */
open class CascadePigmentView(context: Context) : View(context) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = c.y(2.0f).toFloat()
        color = Color.BLACK
    }

    /** The colour shown. */
    var color: Int = Color.TRANSPARENT
        private set

    fun setColor(color: Int) {
        this.color = color
        fill.color = color
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = c.y(32.0f)
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = (paddingLeft + width - paddingRight) / 2f
        val cy = (paddingTop + height - paddingBottom) / 2f
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        // A selected cell shrinks its fill to leave room for the ring inside its bounds.
        val inset = if (isSelected) ring.strokeWidth * 2 else 0f
        canvas.drawCircle(cx, cy, radius - inset, fill)
        if (isSelected) canvas.drawCircle(cx, cy, radius - ring.strokeWidth / 2, ring)
    }
}
