package garteto.view

/**
 * Moves between the editor's screens.
 */
interface ScreenNavigator {
    /** Goes back one screen. */
    fun popBack()

    /** Closes the screen on top, going back to the one before it. */
    fun closeScreen() {
        popBack()
    }
}
