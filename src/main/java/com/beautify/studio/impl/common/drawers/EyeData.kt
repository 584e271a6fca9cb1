package com.beautify.studio.impl.common.drawers

/**
 * One eye circle in image coordinates. animationValue is the value that the pulse animators last set.
 */
class EyeData(
    @JvmField var x: Float,
    @JvmField var y: Float,
    @JvmField var radius: Float
) {
    @JvmField
    var animationValue: Float = radius
}
