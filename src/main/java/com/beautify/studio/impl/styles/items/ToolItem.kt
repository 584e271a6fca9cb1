package com.beautify.studio.impl.styles.items

/** A styles tool's item, one kind for each source of its effect; the kinds are added as their mappers need them. */
sealed class ToolItem
