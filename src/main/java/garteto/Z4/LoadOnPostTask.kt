package garteto.Z4

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView

/**
 * Posted to a view by an image loader: kind 0 shows the picture at url in the view, when the view
 * is an image view (another view has no picture to show).
 */
class LoadOnPostTask(
    val context: Context,
    val view: View,
    val url: String,
    val loader: ImageLoader,
    val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0 && view is ImageView) {
            view.setImageURI(Uri.parse(url))
        }
    }
}
