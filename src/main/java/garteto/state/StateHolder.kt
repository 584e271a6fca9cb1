package garteto.state

/**
 * A screen's state, made empty by its Koin definition; the screen sets and reads [state].
 */
class StateHolder {
    var state: Any? = null
}
