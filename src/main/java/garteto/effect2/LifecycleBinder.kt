package garteto.effect2

/** A piece of a tool screen that is handed the screen's component once it is made. */
interface LifecycleBinder {
    fun attachController(controller: KoinFragmentPlugin)
}
