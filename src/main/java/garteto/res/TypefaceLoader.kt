package garteto.res

import android.content.res.Resources
import android.graphics.drawable.Drawable

/** Resource loaders of the app's views. */
object TypefaceLoader {
    object DrawableLoader {
        /** The drawable resource, styled by the theme when one is given. */
        @JvmStatic
        fun getDrawable(resources: Resources, resId: Int, theme: Resources.Theme?): Drawable? = resources.getDrawable(resId, theme)
    }
}
