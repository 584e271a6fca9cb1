package garteto.callback

import android.content.Context
import garteto.utils.ActivityUtils

/** Network state checks for downloads. */
object NetworkUtils {
    /** Whether the device has a connected network; the same check as [ActivityUtils.isOnline]. */
    fun isNetworkAvailable(context: Context): Boolean = ActivityUtils.isOnline(context)
}
