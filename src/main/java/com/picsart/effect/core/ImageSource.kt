package com.picsart.effect.core

/**
 * Where an effect item's preview image comes from.
 */
sealed class ImageSource {
    /** No preview image could be had: the item shows its placeholder. */
    object ErrorSource : ImageSource()
}
