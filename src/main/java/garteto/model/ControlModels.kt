package garteto.model

import android.content.res.Resources
import com.tokens.guide.ControlsGuide
import com.tokens.spacing.SpacingSystem

/**
 * The size model of a design-system control: its size guide, and the height, icon size and spacing that the guide
 * gives, in pixels of the device's screen.
 */
data class ControlModels(val guide: ControlsGuide) {

    val heightDp: Int
        get() = when (guide) {
            ControlsGuide.XL -> 56
            ControlsGuide.LG -> 48
            ControlsGuide.MD -> 40
            ControlsGuide.SM -> 32
        }

    val height: Int
        get() = Math.round(heightDp * Resources.getSystem().displayMetrics.density)

    /** The side of a square icon in the control. */
    val iconSize: Int
        get() = Math.round(
            when (guide) {
                ControlsGuide.XL, ControlsGuide.LG -> 24
                ControlsGuide.MD -> 20
                ControlsGuide.SM -> 16
            } * Resources.getSystem().displayMetrics.density
        )

    val spacing: Spacing
        get() = when (guide) {
            ControlsGuide.XL, ControlsGuide.LG -> Spacing(SpacingSystem.S12, SpacingSystem.S16, SpacingSystem.S6)
            ControlsGuide.MD, ControlsGuide.SM -> Spacing(SpacingSystem.S6, SpacingSystem.S12, SpacingSystem.S6)
        }

    /** The space between an icon and the text, after the end icon, and around it where a touch still hits it. */
    class Spacing(val drawablePadding: SpacingSystem, val endPadding: SpacingSystem, val iconTouchSlop: SpacingSystem)

    /** Makes the models of controls. */
    object ControlModelFactory {
        /** [model] with the size guide [guide]. */
        @JvmStatic
        fun withGuide(model: ControlModels, guide: ControlsGuide): ControlModels = model.copy(guide = guide)
    }
}
