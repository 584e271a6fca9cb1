/*
 * Property delegate holding a dark-mode flag that starts false; on a real change it refreshes
 * group, then passes the flag to each button, unless view's view tree observer is no longer alive.
 */
package garteto.ui.buttons

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.darkmode.DarkModeButton

/**
 *  Reflects changes in a ButtonGroup's dark mode setting to its buttons.
 */
class DarkModeObserver(
    private val view : ButtonGroup,
    private val group : ButtonGroup
) : ObservableProperty< Boolean >( false ) {

    public override fun afterChange( property : KProperty<*> , oldValue : Boolean , newValue : Boolean ) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {

            val isDark = newValue

            with(group) {
                refresh()
                for (button in buttons) {
                    (button as DarkModeButton).setDarkMode(isDark)
                }
            }
        }
    }
}
