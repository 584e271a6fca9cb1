package com.ds.cascade.atoms.loader

import garteto.display.DisplayUtils

/** The design system's loader sizes: each is the edge of its spinner, in dp. */
enum class LoaderSize(val dp: Int) {
    XL(64);

    /** The loader's spinner icon: its edge. */
    val iconSize: IconSize
        get() = IconSize(dp)

    /** An icon's edge in dp, and in whole pixels of the device's screen. */
    class IconSize(val dp: Int) {
        val pxValueInt: Int
            get() = DisplayUtils.dpToPx(dp)
    }
}
