package garteto.gesture

/** Whether a gesture is under way. */
class GestureState {
    var isActive: Boolean = false
}
