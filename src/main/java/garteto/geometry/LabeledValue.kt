/*
 * Pairs an optional label with an optional integer, both null by default.
 */
package garteto.geometry

data class LabeledValue(
    val label: String? = null,
    val value: Int? = null
)
