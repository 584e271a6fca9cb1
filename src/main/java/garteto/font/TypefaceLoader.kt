package garteto.font

import android.content.Context
import android.graphics.Typeface

/** Loads the app's font resources. */
object TypefaceLoader {
    /** The typeface of the font resource. */
    @JvmStatic
    fun load(resId: Int, context: Context): Typeface = context.resources.getFont(resId)

    @JvmStatic
    fun loadFont(resId: Int, context: Context): Typeface = load(resId, context)

    @JvmStatic
    fun getTypeface(resId: Int, context: Context): Typeface = load(resId, context)
}
