package garteto.Z3

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import garteto.Z4.DelayedImageLoader

/**
 * The delayed half of DelayedImageLoader's load: shows the thumbnail's picture in the view.
 */
class DelayedLoadTask(
    val loader: DelayedImageLoader,
    val context: Context,
    val view: ImageView,
    val thumbnailUrl: String
) : Runnable {
    override fun run() {
        view.setImageURI(Uri.parse(thumbnailUrl))
    }
}
