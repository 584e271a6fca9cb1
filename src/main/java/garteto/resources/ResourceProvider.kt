package garteto.resources

import com.picsart.effect.core.ImageSource

/** Gives the app's string resources to code that holds no context, such as the mappers. */
interface ResourceProvider {
    fun getString(resId: Int): String

    /** The cover placeholder of a list item: drawable [resId] shown for the cover at [path], keyed by [key]. */
    fun getItemCoverPlaceholder(resId: Int, path: String, key: String): ImageSource =
        ImageSource.PlaceholderSource(resId, path, key)
}
