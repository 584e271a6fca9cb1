package com.picsart.search.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import garteto.search.SearchAction

/**
 * The base of the search results screens; their arguments carry the results screen's arguments, and their actions go
 * through [actionFlow].
 */
open class SearchResultBaseFragment : Fragment() {
    @JvmField
    val actionFlow = MutableLiveData<SearchAction>()
}
