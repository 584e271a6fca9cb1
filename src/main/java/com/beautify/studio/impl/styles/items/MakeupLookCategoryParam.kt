package com.beautify.studio.impl.styles.items

/**
 * One category of a makeup look: its intensity, its name, the effect that draws it, the effect's
 * resource and its colour (hex digits).
 */
data class MakeupLookCategoryParam(
    val intensity: Int?,
    val name: String?,
    val effectName: String?,
    val json: String?,
    val color: String?
)
