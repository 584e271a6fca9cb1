package garteto.form

import android.view.View

/** A form whose submit button is enabled only while its field holds text. */
class FormController {
    var composeView: FormView? = null
}

/** The form's views: its submit button. */
class FormView(val button: View)
