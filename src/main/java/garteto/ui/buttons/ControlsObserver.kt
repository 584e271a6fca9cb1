/*
 * Property delegate holding a ControlsGuide that, whenever it changes to an unequal value, pushes
 * the new guide to every button of group through setControl; nothing happens while view's view
 * tree observer is no longer alive.
 */
package garteto.ui.buttons

import com.tokens.guide.ControlsGuide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 *  Reflects change in a ButtonGroup's controls setting to its buttons.
 */
class ControlsObserver(
    guide : ControlsGuide ,
    private val view : ButtonGroup,
    private val group : ButtonGroup
) : ObservableProperty< ControlsGuide >( guide ) {

    public override fun afterChange( property : KProperty<*> , oldValue : ControlsGuide , newValue : ControlsGuide ) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {
            with(group) {
                for (button in buttons) {
                    button.setControl(newValue)
                }
            }
        }
    }
}
