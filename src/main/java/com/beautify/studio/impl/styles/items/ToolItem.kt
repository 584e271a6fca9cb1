package com.beautify.studio.impl.styles.items

/** An item of the styles tool, as its settings give it. */
sealed class ToolItem {

    /** A makeup look: one parameter set for each of its categories. */
    data class MakeToolItem(val categories: List<MakeupLookCategoryParam>) : ToolItem()
}
