package garteto.profile

/** What the profile does for its user. */
object ProfileActions {
    /** Refreshes the profile: runs [refresh]. */
    class RefreshTask(private val refresh: () -> Unit) : Runnable {
        override fun run() = refresh()
    }
}
