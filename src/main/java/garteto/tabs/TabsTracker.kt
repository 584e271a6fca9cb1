package garteto.tabs

/** Counts the main tabs' containers that have had their content bound; one for the app. */
class TabsTracker private constructor() {
    var boundContainers = 0
        private set

    fun onContainerBound() {
        boundContainers++
    }

    companion object {
        private val instance = TabsTracker()

        @JvmStatic
        fun getInstance(): TabsTracker = instance
    }
}
