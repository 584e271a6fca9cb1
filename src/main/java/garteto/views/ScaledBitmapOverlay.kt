/*
 * Draws a resource bitmap centred on a canvas, scaled so its width and height both become radius
 * divided by 0.75; with a radius of 30, the icon is drawn 40 by 40 whatever its pixel size.
 */
package garteto.views

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import garteto.appcontext.AppContextHolder

class ScaledBitmapOverlay(val radius: Float) {
    val icon: Bitmap = BitmapFactory.decodeResource(AppContextHolder.get().resources, 2131232978)
    /**
     * Bitmap filtering, for smoother scaled drawing.
     */
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun draw(canvas: Canvas) {
        canvas.translate(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f)
        val f = radius / 0.75f
        val icon = this.icon
        canvas.scale(f / icon.width, f / icon.height)
        canvas.translate(-icon.width / 2.0f, -icon.height / 2.0f)
        canvas.drawBitmap(icon, 0.0f, 0.0f, paint)
    }
}
