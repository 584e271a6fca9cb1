package garteto.beautifyanalytics

import com.beautify.studio.settings.entity.BeautifyTools

/** A tapped item of the beautify menu: the tool it opens and the item, by the name that analytics reports. */
class MenuItemKey(val beautifyTools: BeautifyTools, val menuItem: MenuItem) {

    /** A menu item as analytics names it. */
    class MenuItem(val itemName: String)
}
