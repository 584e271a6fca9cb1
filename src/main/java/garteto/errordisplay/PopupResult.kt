package garteto.errordisplay

/**
 * What the user did with a shown error: applied the tool's result from its popup or notification,
 * restored the state, opened the chooser for another photo, dismissed the popup (which applies
 * too), cancelled or closed. The presenters name the outcomes of their buttons: an alert's retry
 * restores the state and its close closes; a popup's or dialog's positive button applies, its
 * negative button cancels.
 */
sealed class PopupResult {
    object ApplyPopup : PopupResult()

    object RestoreState : PopupResult()

    object OpenChooser : PopupResult()

    object DismissPopup : PopupResult()

    object ApplyNotification : PopupResult()

    object Cancel : PopupResult()

    object Close : PopupResult()

    companion object {
        @JvmField
        val RETRY: PopupResult = RestoreState

        @JvmField
        val CLOSE: PopupResult = Close

        @JvmField
        val POSITIVE: PopupResult = ApplyPopup

        @JvmField
        val NEGATIVE: PopupResult = Cancel
    }
}
