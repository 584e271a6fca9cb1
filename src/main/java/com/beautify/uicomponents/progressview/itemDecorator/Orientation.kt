package com.beautify.uicomponents.progressview.itemDecorator

/** The direction that a list's item decoration spaces its items in. */
enum class Orientation {
    HORIZONTAL,
    VERTICAL,
}
