package garteto.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's actions, given as links. */
object ActionNavigator {
    private const val SOURCE = "source"
    private const val CUSTOM_SOURCE = "custom-source"

    @JvmStatic
    fun parseAction(action: String): Uri = Uri.parse(action)

    /** The action, with where it was opened from. */
    @JvmStatic
    fun withSource(action: Uri, source: String, customSource: String?): Uri {
        val builder = action.buildUpon().appendQueryParameter(SOURCE, source)
        if (customSource != null) builder.appendQueryParameter(CUSTOM_SOURCE, customSource)
        return builder.build()
    }

    @JvmStatic
    fun open(context: Context, action: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, action).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
