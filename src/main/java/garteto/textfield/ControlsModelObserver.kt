/*
 * Delegated ControlsGuide property; each real change, while the view tree is alive, rebuilds the
 * text field's controls model with the new guide.
 */
package garteto.textfield

import com.tokens.guide.ControlsGuide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.model.ControlModels.ControlModelFactory

internal class ControlsModelObserver(
    initial: ControlsGuide,
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<ControlsGuide>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: ControlsGuide, newValue: ControlsGuide) {
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        val oldModel = textField.controlsModel

        // The new model comes from the current model plus the new guide, so setControlModel always
        // receives a combination of both.
        val newModel = ControlModelFactory.withGuide(oldModel, newValue)
        textField.setControlModel(newModel)
    }

}
