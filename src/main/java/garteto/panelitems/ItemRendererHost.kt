package garteto.panelitems

/** The listener that a tool panel's view holders report to: garteto.recycler2's AdapterConfig. */
typealias ItemRendererHost = garteto.recycler2.AdapterConfig
