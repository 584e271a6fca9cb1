package garteto.viewext

import android.view.View

/** Binds a click action to a view. */
object ClickBinder {

    /** Each click of [view] runs [action] with the clicked view. */
    @JvmStatic
    fun bindTo(view: View, action: (View) -> Any?) {
        view.setOnClickListener { clicked -> action(clicked) }
    }
}
