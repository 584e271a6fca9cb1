package garteto.listener

/** The listener of the sequence adding toolbar (SingleButtonBar): told when its add button is clicked. */
interface AddElementListener : ItemClickListener {
    fun onAddElementClicked()
}
