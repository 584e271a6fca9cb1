/*
 * Immutable screen layout and content settings. The primary constructor is private, so callers
 * build instances only through the public constructor. That constructor forwards every argument
 * into the stored property order.
 */
package garteto.feedback

// Properties keep this order; the public constructor takes the two flags last.
data class ScreenConfig private constructor(
        val spanCount: Int,
        val padding: Int,
        val margin: Int,
        val visible: Boolean,
        val enabled: Boolean,
        val title: String,
        val subtitle: String,
        val buttonText: String,
        val items: List<*>
) {
    /**
     * Positional callers must pass items before visible and enabled, because the forwarding call
     * reorders them.
     */
    constructor(
            spanCount: Int,
            padding: Int,
            margin: Int,
            title: String,
            subtitle: String,
            buttonText: String,
            items: List<*>,
            visible: Boolean,
            enabled: Boolean
    ) : this(spanCount, padding, margin, visible, enabled, title, subtitle, buttonText, items)
}
