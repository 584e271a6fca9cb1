package com.picsart.chooser.root.discover.presenter

/** The chooser's discover tab: the items loaded so far. */
open class DiscoverPresenter {
    val loadedItems: MutableList<Any?> = ArrayList()
}
