package com.picsart.chooser.media.collections.items.presenter

import androidx.fragment.app.Fragment

/** The chooser's screen of a collection's photos; it is opened with [CollectionArgs]. */
class CollectionPhotosFragment : Fragment() {
    var args = CollectionArgs(null)

    fun collectionArgs(): CollectionArgs = args

    /** What the screen is opened with: the source it was opened from. */
    class CollectionArgs(val source: String?)
}
