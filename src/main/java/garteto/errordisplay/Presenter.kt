package garteto.errordisplay

/** Shows an error state on screen, as an alert, a dialog or a popup, and takes it down again. */
interface Presenter<T> {
    fun update(state: T)

    fun dismiss()
}
