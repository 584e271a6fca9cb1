/*
 * Fills the whole canvas with a drawable's image, tiled by a BitmapShader with one tile mode for
 * both axes. A BitmapDrawable lends its bitmap; any other drawable is drawn once into a new ARGB
 * bitmap at its intrinsic size.
 */
package garteto.radiusview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class ShaderDrawable(drawable: Drawable, mode: Shader.TileMode) : Drawable() {

	val shaderPaint: Paint

	init {
		shaderPaint = Paint()
		val bitmap: Bitmap
		if (drawable is BitmapDrawable) {
			bitmap = drawable.bitmap
		} else {
			// Intrinsic width and height must be positive, or createBitmap throws.
			bitmap = Bitmap.createBitmap(
				drawable.intrinsicWidth,
				drawable.intrinsicHeight,
				Bitmap.Config.ARGB_8888
			)
			val canvas = Canvas(bitmap)
			drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
			drawable.draw(canvas)
		}
		shaderPaint.shader = BitmapShader(bitmap, mode, mode)
	}

	override fun draw(canvas: Canvas) {
		// drawPaint ignores the drawable's bounds and covers the canvas clip.
		canvas.drawPaint(shaderPaint)
	}

	/**
	 * Always reported translucent, as the shader image may hold transparent pixels.
	 */
	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	override fun setAlpha(alpha: Int) {
		shaderPaint.alpha = alpha
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		shaderPaint.colorFilter = colorFilter
	}
}
