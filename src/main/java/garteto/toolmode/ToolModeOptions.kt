package garteto.toolmode

/** What a tool mode turns on: the skin option and the brush (off in the auto mode). */
data class ToolModeOptions(
    val skinEnabled: Boolean,
    val brushEnabled: Boolean,
)
