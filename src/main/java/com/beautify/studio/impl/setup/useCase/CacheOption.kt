package com.beautify.studio.impl.setup.useCase

/** Where the setup keeps the photo's bitmaps: in memory or in files. */
enum class CacheOption {
    MEMORY,
    FILE
}
