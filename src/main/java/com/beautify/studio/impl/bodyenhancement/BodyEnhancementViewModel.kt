package com.beautify.studio.impl.bodyenhancement

/** The body enhancement tool's state: how far the body is stretched, within the stretch config's limits. */
class BodyEnhancementViewModel {
    var stretch = 0f

    val stretchConfig = StretchConfig()

    /** Holds the stretch at a limit of the config. */
    fun applyStretchLimit(limit: Float) {
        stretch = limit
    }

    /** The limits of the stretch for the body part being stretched. */
    class StretchConfig {
        var limits = Limits(-0.5f, 0.5f)

        fun current() = limits
    }

    class Limits(private val min: Float, private val max: Float) {
        fun min() = min

        fun max() = max
    }
}
