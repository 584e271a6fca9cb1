/*
 * After any assignment whose new Float differs from the old (NaN always differs), passes
 * owner.extract() to owner.listener if set.
 */
package garteto.property

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SecondFloatObserver(initialValue: Float, private val owner: FloatProperty) : ObservableProperty<Float>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue != newValue) owner.listener?.invoke(owner.extract())
    }
}
