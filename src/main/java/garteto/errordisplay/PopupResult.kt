package garteto.errordisplay

/**
 * What the user did with a shown error: retried or closed an alert, or took a popup's positive or negative button.
 */
enum class PopupResult {
    RETRY,
    CLOSE,
    POSITIVE,
    NEGATIVE,
}
