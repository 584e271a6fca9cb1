package com.tokens.typography.api

import com.homebutton.tton.easytouci.R

/**
 * The design system's font weights, each with the font resource that draws it.
 */
enum class FontWights(val resId: Int) {
    MEDIUM(R.font.medium),
    SEMI_BOLD(R.font.semi_bold),
    BOLD(R.font.bold)
}
