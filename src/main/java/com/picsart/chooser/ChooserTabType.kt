package com.picsart.chooser

/**
 * The tabs of the media chooser.
 */
enum class ChooserTabType {
    DISCOVER,
    ALBUMS,
}
