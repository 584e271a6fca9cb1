package com.picsart.chooser.media.collections.all

import androidx.fragment.app.Fragment

/** The chooser's screen of a collection, with a tab for each of its kinds of items. */
class CollectionTabbedFragment : Fragment()
