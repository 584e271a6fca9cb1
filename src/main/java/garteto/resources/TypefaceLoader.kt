package garteto.resources

import android.content.res.Resources
import android.graphics.drawable.Drawable
import garteto.videoplayer.R

/** Resource loaders of the app's video views. */
object TypefaceLoader {
    object Drawables {
        /** The drawable resource, styled by the theme when one is given. */
        @JvmStatic
        fun getDrawable(resources: Resources, resId: Int, theme: Resources.Theme?): Drawable? = resources.getDrawable(resId, theme)
    }

    /** The artwork that a player view shows while its video has no frame: the video placeholder. */
    @JvmStatic
    fun getDefaultArtwork(resources: Resources): Drawable? = Drawables.getDrawable(resources, R.drawable.video_placeholder, null)
}
