package garteto.presenter

import androidx.fragment.app.Fragment

/** The screen that a presenter shows its result on; [resultOption] is what the result is for. */
open class PresenterHost : Fragment() {
    @JvmField
    var resultOption = ResultOption(null)

    /** What a result is for, as the caller named it. */
    class ResultOption(@JvmField val value: String?)
}
