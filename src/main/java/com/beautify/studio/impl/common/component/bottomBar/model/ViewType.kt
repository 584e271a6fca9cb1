package com.beautify.studio.impl.common.component.bottomBar.model

/** The layout of a bottom-bar item; an item's view type is the ordinal of its constant. */
enum class ViewType {
    ICON_LABEL,
    ICON,
    LABEL_ICON,
    ICON_BADGE,
    CIRCLE_ICON
}
