/*
 * Pushes a newly assigned loading style into the owner's spinner and its label text color through
 * an observable property delegate.
 */
package garteto.loading

import android.view.View
import com.ds.cascade.molecules.spinner.LoadingStyle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Custom delegate that automatically updates the loading view when the style changes.
 */
class LoadingStyleBinder(
    initialStyle: LoadingStyle,
    val view: LoadingView,
    val owner: LoadingView
) : ObservableProperty<LoadingStyle>(initialStyle) {

    override fun afterChange(property: KProperty<*>, oldValue: LoadingStyle, newValue: LoadingStyle) {
        // Equal reassignments and views whose tree observer is no longer alive change nothing.
        if (oldValue != newValue && (view as View).getViewTreeObserver().isAlive()) {
            owner.binding.spinner.loadingStyle = newValue
            owner.binding.label.setTextColor(newValue.textColor)
        }
    }
}
