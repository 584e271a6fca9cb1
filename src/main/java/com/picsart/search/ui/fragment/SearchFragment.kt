package com.picsart.search.ui.fragment

import androidx.fragment.app.Fragment
import com.picsart.search.ui.model.SearchType

/** The search screen; [args] says what it searches for, set by the screen that opens it. */
open class SearchFragment : Fragment() {
    lateinit var args: SearchArgs

    fun searchArgs(): SearchArgs = args

    /** The search screen's arguments. */
    class SearchArgs(val searchType: SearchType)
}
