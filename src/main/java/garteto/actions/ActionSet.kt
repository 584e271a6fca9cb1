package garteto.actions

/**
 * The callbacks that a tool screen hands to its panel: each is set by the screen and called by the
 * panel when the user acts. A callback that is not set is skipped.
 */
class ActionSet {
    var onOpen: Function<*>? = null
    var onClose: Function<*>? = null
    var onDismiss: Function<*>? = null
    var onClick: Function<*>? = null
    var onItemClick: Function<*>? = null
    var onAction: Function<*>? = null
    var onSecondaryAction: Function<*>? = null
    var onColorAction: Function<*>? = null
    var onValueChanged: Function<*>? = null
    var onStateChange: Function<*>? = null
    var onApply: Function<*>? = null
    var onConfirm: Function<*>? = null
    var onReset: Function<*>? = null
    var onResult: Function<*>? = null
    var onComplete: Function<*>? = null
    var onError: Function<*>? = null
}
