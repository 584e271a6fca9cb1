package com.picsart.search.ui.fragment

import androidx.fragment.app.Fragment

/** The base of the search results screens; their arguments carry the results screen's arguments. */
open class SearchResultBaseFragment : Fragment()
