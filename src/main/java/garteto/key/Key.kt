package garteto.key

/** A feature switch: whether the feature is on now. */
interface Key {
    val isEnabled: Boolean
}
