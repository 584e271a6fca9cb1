package com.beautify.studio.impl.relight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

/** The relight tool's light handle: a ring over the photo that follows the finger, telling where it goes and when it is let go. */
class LightHandleView(context: Context) : View(context) {
    val position = PointF()
    var onMove: (PointF) -> Unit = {}
    var onRelease: () -> Unit = {}
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(position.x, position.y, RADIUS, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                position.set(event.x, event.y)
                invalidate()
                onMove(PointF(event.x, event.y))
            }
            MotionEvent.ACTION_UP -> onRelease()
        }
        return true
    }

    companion object {
        const val RADIUS = 16f
    }
}
