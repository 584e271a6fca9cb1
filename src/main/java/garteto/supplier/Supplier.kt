package garteto.supplier

/** The value supplier under the name that the tool items import. */
typealias Supplier = garteto.snapkit.Supplier
