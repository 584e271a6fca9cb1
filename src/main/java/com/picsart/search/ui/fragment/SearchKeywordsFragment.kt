package com.picsart.search.ui.fragment

import androidx.fragment.app.Fragment
import garteto.shared.EventBus
import garteto.shared.SearchEvent

/** The search screen's keyword suggestions; [events] carries its state to the search screen. */
open class SearchKeywordsFragment : Fragment() {
    val events = EventBus<SearchEvent>()
}
