/*
 * Wraps a single required, non-null text value as a BaseConfig.
 */
package garteto.geometry

data class StyleIdConfig(
    val text: String
): BaseConfig()
