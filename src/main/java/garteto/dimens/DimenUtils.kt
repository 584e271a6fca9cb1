package garteto.dimens

import android.content.res.Resources

/**
 * Dimension conversions at the screen's density.
 */
object DimenUtils {
    /** [dp] density-independent pixels as pixels. */
    @JvmStatic
    fun toPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
