package garteto.model

import com.tokens.guide.ControlsGuide

/**
 * The size model of a design-system control: its size guide, and the height in dp that the guide gives.
 */
data class ControlModels(val guide: ControlsGuide) {

    val heightDp: Int
        get() = when (guide) {
            ControlsGuide.XL -> 56
            ControlsGuide.LG -> 48
            ControlsGuide.MD -> 40
            ControlsGuide.SM -> 32
        }

    /** Makes the models of controls. */
    object ControlModelFactory {
        /** [model] with the size guide [guide]. */
        @JvmStatic
        fun withGuide(model: ControlModels, guide: ControlsGuide): ControlModels = model.copy(guide = guide)
    }
}
