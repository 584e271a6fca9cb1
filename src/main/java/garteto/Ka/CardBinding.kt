/*
 * Property-delegate observers that copy a new value into a card's child views whenever the
 * delegated property is reassigned. Each one extends ObservableProperty, so afterChange runs after
 * every assignment. It returns early when the value did not change or when the first constructor
 * reference's ViewTreeObserver is no longer alive. Otherwise it updates the image, text, button or
 * progress indicator on the second reference's binding. Text changes and button-visibility changes
 * also call CardBinding.refreshLayout afterwards.
 */
package garteto.Ka

import android.graphics.drawable.Drawable
import android.view.View
import com.ds.cascade.atoms.progress.ProgressIndicator
import com.ds.cascade.atoms.progress.State
import com.ds.picsart.view.moleculs.credirs.PicsartCreditsInfoCard
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer for [progressView] state
 * */
class ViewStateObserver(state: State, val view: CardBinding, val card: CardBinding) :
    ObservableProperty<State>(state) {
    override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
        // An equal state is never pushed to setState again, and nothing is updated once the view
        // tree observer reports it is dead.
        if (oldValue == newValue || !(view as View).viewTreeObserver.isAlive) {
            return
        }
        (card.binding.progressView as ProgressIndicator).setState(newValue)
    }
}

/**
 * Observer for [imageView] image
 * */
class CardImageObserver(val outer: CardBinding, val card: PicsartCreditsInfoCard) : ObservableProperty<Drawable?>(
    null
) {
    override fun afterChange(property: KProperty<*>, oldValue: Drawable?, newValue: Drawable?) {

        // For Drawables this comparison matches only the same or an equal object, so reassigning
        // the identical instance does not reset the image.
        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        card.binding.imageView.setImageDrawable(newValue)
    }
}

/**
 * Observer for [progressView] progress
 * */
class CardProgressObserver(val outer: CardBinding, val card: PicsartCreditsInfoCard) : ObservableProperty<Float>(
    0F
) {
    /**
     * The delegate starts at 0F, so assigning 0F first is ignored and setProgress is not called
     * until a different value arrives.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {

        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        (card.binding.progressView as ProgressIndicator).setProgress(newValue)
    }
}

/**
 * Observer for [textView] text
 * */
class CardTextObserver(val outer: CardBinding, val card: PicsartCreditsInfoCard) : ObservableProperty<CharSequence>(
    ""
) {
    /**
     * Comparison uses equals, so a String and a styled CharSequence with the same characters count
     * as different and the text is applied again.
     */
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence, newValue: CharSequence) {
        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        CardBinding.applyText(card.binding.textView, newValue)
        // This runs after applyText so refreshLayout works with the new text already in place.
        CardBinding.refreshLayout(card)
    }
}

/**
 * Observer for [button] text
 * */
class CardButtonTextObserver(val outer: CardBinding, val card: PicsartCreditsInfoCard) : ObservableProperty<String>(
    ""
) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {

        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        CardBinding.applyText(card.binding.button, newValue)
    }
}

/**
 * Observer for [button] visibility
 * */
class CardButtonVisibilityObserver(val outer: CardBinding, val card: PicsartCreditsInfoCard) :
    ObservableProperty<Function0<Unit>?>(null) {
    /**
     * The value is a click action compared by identity, so a new lambda with the same body still
     * counts as a change. For example, null to an action shows the button, and an action to null
     * hides it.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Function0<Unit>?, newValue: Function0<Unit>?) {
        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        // The button is only shown while a click action is set.
        card.binding.button.visibility = if (newValue != null) View.VISIBLE else View.GONE
        // This runs after the visibility switch so the layout refresh sees the button as VISIBLE
        // or GONE.
        CardBinding.refreshLayout(card)
    }
}

/**
 * Observer for [progressView] progress
 * */
class ViewProgressObserver(val outer: CardBinding, val card: CardBinding) : ObservableProperty<Float>(
    0F
) {
    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue == newValue || !(outer as View).viewTreeObserver.isAlive) {
            return
        }

        (card.binding.progressView as ProgressIndicator).setProgress(newValue)
    }
}

/**
 * Observer for [progressView] state
 * */
class CardStateObserver(state: State, val view: CardBinding, val card: PicsartCreditsInfoCard) :
    ObservableProperty<State>(state) {

    /**
     * Because the delegate is seeded with the constructor's state, assigning that same state first
     * changes nothing on the indicator.
     */
    override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
        if (oldValue == newValue || !(view as View).viewTreeObserver.isAlive) {
            return
        }
        (card.binding.progressView as ProgressIndicator).setState(newValue)
    }
}
