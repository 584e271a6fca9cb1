package com.tokens.guide

/**
 * The size guide of the design system's controls, from extra large to small.
 */
enum class ControlsGuide {
    XL,
    LG,
    MD,
    SM
}
