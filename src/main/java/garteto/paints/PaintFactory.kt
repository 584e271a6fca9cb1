package garteto.paints

import android.graphics.Paint

/** Makes the editor overlays' paints. */
object PaintFactory {
    /** An anti-aliased paint of the colour that fills what it draws. */
    fun create(color: Int): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
}
