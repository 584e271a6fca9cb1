package com.beautify.studio.impl.common.entity

/**
 * The scale and translation of the canvas matrix (uniform scale, then translation in pixels). A
 * new one is the identity: scale 1, no translation.
 */
data class MatrixData(
    @JvmField var scale: Float = 1f,
    @JvmField var translateX: Float = 0f,
    @JvmField var translateY: Float = 0f
) {
    /** The identity, as the no-argument constructor; the argument is not used. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this()

    /** The horizontal scale, which is the scale: the matrix scales both axes alike. */
    var scaleX: Float
        get() = scale
        set(value) {
            scale = value
        }

    /** The horizontal translation, under its short name. */
    var x: Float
        get() = translateX
        set(value) {
            translateX = value
        }

    /** The vertical translation, under its short name. */
    var y: Float
        get() = translateY
        set(value) {
            translateY = value
        }
}
