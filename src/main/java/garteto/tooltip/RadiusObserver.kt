/*
 * Property delegate for a tooltip's ControlsGuide. After a real change while the view tree is
 * alive, it applies the thumbnail radius for the new guide and refreshes the owner's title and
 * subtitle.
 */
package garteto.tooltip

import com.ds.cascade.molecules.thumbnail.ThumbnailGuide
import com.tokens.guide.ControlsGuide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RadiusObserver(value: ControlsGuide, val view: TooltipView, val owner: TooltipView) :
    ObservableProperty<ControlsGuide>(value) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: ControlsGuide,
        newValue: ControlsGuide
    ) {
        // Assigning an equal value, or any value after the ViewTreeObserver is no longer alive,
        // leaves the owner untouched.
        if (oldValue == newValue || !view.viewTreeObserver.isAlive) {
            return
        }
        val radius = ThumbnailGuide.THUMBNAIL.getModel(newValue).radius
        owner.setRadius(radius)
        owner.updateTitle(newValue)
        owner.updateSubtitle(newValue)
    }
}
