package com.picsart.chooser.collections

/** The tabs of a collection in the chooser, in their order. */
enum class CollectionTabType {
    ALL,
    HISTORY,
    STICKER,
    PHOTO,
}
