package com.beautify.studio.impl.common.drawers

/**
 * The eyes of one face: the first always holds an eye, the second may be missing. The red-eye layer reads them as
 * firstEye, secondEye and selectedEye, the add-eye layer as first, second and selected.
 */
class EyePairData(
    var firstEye: EyeData,
    var secondEye: EyeData?,
    var selectedEye: EyeData?
) {
    // Set once the user has dragged or resized an eye of this pair.
    var moved: Boolean = false
    var scaled: Boolean = false

    var first: EyeData
        get() = firstEye
        set(value) {
            firstEye = value
        }

    var second: EyeData?
        get() = secondEye
        set(value) {
            secondEye = value
        }

    // With no eye picked yet, the first eye is the one that moves.
    var selected: EyeData
        get() = selectedEye ?: firstEye
        set(value) {
            selectedEye = value
        }
}
