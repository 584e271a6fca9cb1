/*
 * Property delegate holding the selected button index, starting at 0; on a change it moves the
 * selected state from the old index's button to the new one while view's view tree observer is
 * alive.
 */
package garteto.ui.buttons

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 *  Reflects changes in a ButtonGroup's selected status to its buttons.
 */
class SelectionObserver(
    private val view : ButtonGroup ,
    private val group : ButtonGroup
) : ObservableProperty< Int >( 0 ) {

    public override fun afterChange( property : KProperty<*> , oldValue : Int , newValue : Int ) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {

            val oldIndex = oldValue
            val newIndex = newValue

            val buttons = group.buttons
            // Both indices must lie within buttons, or indexing throws; for example, changing from
            // 0 to 2 deselects the first button and selects the third.
            buttons[ oldIndex ].isSelected = false
            buttons[ newIndex ].isSelected = true
        }
    }
}
