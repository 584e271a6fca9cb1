/*
 * Immutable option row: selection flag, title, description, optional extra text.
 */
package garteto.feedback

data class OptionItem(
        val selected: Boolean,
        val title: String,
        val description: String,
        val extra: String?
)
