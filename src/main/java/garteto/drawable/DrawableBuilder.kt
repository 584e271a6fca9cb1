package garteto.drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable

/** Builds a drawable resource for a theme. */
class DrawableBuilder {
    fun build(resId: Int, theme: Resources.Theme): Drawable? = theme.resources.getDrawable(resId, theme)
}
