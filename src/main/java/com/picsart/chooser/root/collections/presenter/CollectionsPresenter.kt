package com.picsart.chooser.root.collections.presenter

import com.picsart.chooser.root.discover.presenter.DiscoverPresenter

/** The chooser's collections tab, loaded as the discover tab is. */
open class CollectionsPresenter : DiscoverPresenter()
