package garteto.device

import android.content.Context

/** Tells tablets from phones by the smallest screen width. */
object TabletChecker {
    /** True when the smallest screen width is at least 600 dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
