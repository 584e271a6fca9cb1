package garteto.panelitems

/** The adapter delegate that builds a tool panel's view holders: garteto.recycler2's AdapterDelegate. */
typealias ItemRenderer = garteto.recycler2.AdapterDelegate
