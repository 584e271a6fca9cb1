package garteto.key

/** A feature switch: whether the feature it stands for is on. */
interface Key {
    val isEnabled: Boolean
}
