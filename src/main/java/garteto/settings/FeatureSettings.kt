package garteto.settings

/** A feature's settings: whether it is on. */
class FeatureSettings(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
