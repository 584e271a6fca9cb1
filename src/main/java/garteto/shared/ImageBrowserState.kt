package garteto.shared

import com.picsart.image.ImageItem

/** What the image browser shows. */
sealed class ImageBrowserState {
    /** The browser's images; [endReached] when there are no more to load. */
    class Content(val items: List<ImageItem>, val endReached: Boolean) : ImageBrowserState()
}
