package com.beautify.studio.impl.common.component.bottomBar.effect

/** Whether a bottom-bar item is free or needs the premium plan. */
enum class ItemLicense {
    FREE,
    PREMIUM
}
