package garteto.display

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Sizes of the screen: dp to pixels, and the display's width and height in pixels.
 */
object DisplayUtils {
    /** {@code dp} in pixels of the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun widthPx(context: Context): Int = getDisplayMetrics(context).widthPixels

    @JvmStatic
    fun heightPx(context: Context): Int = getDisplayMetrics(context).heightPixels

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): Pair<Int, Int> = Pair(widthPx(context), heightPx(context))
}
