package garteto.colorstates

/** View state sets that colour state lists and state drawables are keyed by. */
object ColorStateAttributes {
    /** The view is selected. */
    @JvmField
    val selectedState = intArrayOf(android.R.attr.state_selected)
}
