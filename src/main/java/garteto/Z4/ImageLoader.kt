package garteto.Z4

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * Loads a picture from its address into a view: into an image view with a thumbnail to show
 * meanwhile, or into any view once it can show one.
 */
interface ImageLoader {
    fun load(context: Context, view: ImageView, url: String, thumb: String)

    fun load(context: Context, url: String, view: View)
}
