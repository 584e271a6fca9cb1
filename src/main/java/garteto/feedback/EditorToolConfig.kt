/*
 * Pairs an OptionItem with a mutable flag recording whether that option is enabled.
 */
package garteto.feedback

class EditorToolConfig(
    val switchMap: OptionItem,
    var isEnabled: Boolean,
)
