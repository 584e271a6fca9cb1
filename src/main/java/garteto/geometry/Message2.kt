package garteto.geometry

/**
 * Text has no default, so every caller must supply it explicitly.
 */
data class Message2(
    val text: String
): BaseConfig()
