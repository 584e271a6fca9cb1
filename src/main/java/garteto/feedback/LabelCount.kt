/*
 * Immutable pair of a text label and its integer count.
 */
package garteto.feedback

data class LabelCount(
        val label: String,
        val count: Int
)
