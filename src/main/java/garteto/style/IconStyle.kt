package garteto.style

/** The badge of an item's icon (its icon, and whether it marks a VIP item) under the name that the item copier imports. */
typealias IconStyle = garteto.icons.IconStyle
