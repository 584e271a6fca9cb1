package com.picsart.effect.core

/**
 * Where an effect item's preview image comes from.
 */
sealed class ImageSource {
    /** No preview image could be had: the item shows its placeholder. */
    object ErrorSource : ImageSource()

    /** The item's placeholder drawable [resId], standing for the cover at [path] kept under [key]. */
    data class PlaceholderSource(val resId: Int, val path: String, val key: String) : ImageSource()
}
