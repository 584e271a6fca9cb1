package garteto.image

/**
 * A fixed decode quality.
 */
class ImmutableQuality private constructor() : ResultSink {
    companion object {
        /** The whole image was decoded. */
        @JvmField
        val FULL_QUALITY = ImmutableQuality()
    }
}
