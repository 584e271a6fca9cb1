package com.picsart.search.ui.model

/** What a search screen searches for: the half-screen font chooser's search among them. */
enum class SearchType {
    HALF_FONT_CHOOSER_SEARCH
}
