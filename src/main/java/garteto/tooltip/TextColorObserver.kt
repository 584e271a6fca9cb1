/*
 * Property delegate for a tooltip's Boolean theme flag. After a real change while the view tree is
 * alive, it updates the owner's theme and then recolors the title, subtitle and icon.
 */
package garteto.tooltip

import garteto.theme.ColorTheme
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextColorObserver(initialValue: Boolean, val view: TooltipView, val owner: TooltipView) :
    ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // Equal values and views whose ViewTreeObserver is no longer alive skip all updates.
        if (oldValue == newValue || !view.viewTreeObserver.isAlive) {
            return
        }
        TooltipView.updateTheme(owner, newValue)
        with(owner.binding) {
            titleView.setTextColor(ColorTheme.textColor.resolve(newValue))
            subtitleView.setTextColor(
                ColorTheme.hintColor.resolve(newValue)
            )
            // The tint is resolved from owner.currentTheme() rather than newValue. mutate keeps
            // the tint from changing other users of the shared drawable state; a missing drawable
            // is skipped.
            iconView.drawable?.mutate()?.setTint(ColorTheme.tintColor.resolve(owner.currentTheme()))
        }
    }
}
