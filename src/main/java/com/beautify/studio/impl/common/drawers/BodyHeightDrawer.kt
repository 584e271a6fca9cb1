package com.beautify.studio.impl.common.drawers

/** The body height tool's drawer: the stretch handle, which tells when it reaches a limit of the stretch. */
class BodyHeightDrawer {
    /** Where the stretch stands against its limits. */
    sealed class StretchLimitationState {
        object Normal : StretchLimitationState()
        object Max : StretchLimitationState()
        object Min : StretchLimitationState()

        companion object {
            /** The state of [stretch] within [min] and [max]: at or past either limit, that limit. */
            fun of(stretch: Float, min: Float, max: Float): StretchLimitationState = when {
                stretch >= max -> Max
                stretch <= min -> Min
                else -> Normal
            }
        }
    }
}
