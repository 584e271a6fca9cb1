package garteto.loading

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.ds.cascade.molecules.spinner.LoadingStyle
import garteto.spinner.SpinnerDrawable
import garteto.textfield.StyledTextView

/** The design system's loading view: a spinner over a label, both in its [loadingStyle]. */
class LoadingView(context: Context) : LinearLayout(context) {
    val binding = Binding(Spinner(context), StyledTextView(context))

    var loadingStyle: LoadingStyle by LoadingStyleBinder(LoadingStyle.LIGHT, this, this)

    init {
        orientation = VERTICAL
        addView(binding.spinner)
        addView(binding.label)
    }

    class Binding(val spinner: Spinner, val label: StyledTextView)

    /** The turning spinner, in a loading style. */
    class Spinner(context: Context) : ImageView(context) {
        var loadingStyle = LoadingStyle.LIGHT

        init {
            setImageDrawable(SpinnerDrawable())
        }
    }
}
