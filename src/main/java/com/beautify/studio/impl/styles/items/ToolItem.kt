package com.beautify.studio.impl.styles.items

/** A styles tool's item, one kind for each source of its effect; the kinds are added as their mappers need them. */
sealed class ToolItem {

    /** A makeup look: one parameter set for each of its categories. */
    data class MakeToolItem(val categories: List<MakeupLookCategoryParam>) : ToolItem()
}
