package garteto.items

import android.graphics.drawable.Drawable

/**
 * An image given as a drawable, shown in an item's icon place.
 */
class ImageItem(val drawable: Drawable) : ImageSource()
