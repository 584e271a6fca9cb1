package com.ds.cascade.atoms.badge

/** The design system's badges: the mark a control shows at its corner. */
enum class Type(val label: String) {
    NEW("New"),
    PREMIUM("Premium")
}
