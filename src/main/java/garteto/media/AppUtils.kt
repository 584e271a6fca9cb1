package garteto.media

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * App helpers of the media screens.
 */
object AppUtils {
    /** The user agent that the app's players send: [applicationName], the app's version and the Android release. */
    @JvmStatic
    fun buildUserAgent(context: Context, applicationName: String): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "?"
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        return "$applicationName/$versionName (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
