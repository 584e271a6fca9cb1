package com.beautify.studio.impl.common.component.bottomBar.model

/**
 * The kinds of the bottom bar's colour items; an item's view type is its kind's ordinal, and
 * LocalViewHolderFactory builds the holder for each.
 */
enum class LocalViewType {
    COLOR_TYPE,
    COLOR_PICKER_TYPE,
    BLUE_CIRCLE_COLOR_TYPE,
    NONE_TYPE,
}
