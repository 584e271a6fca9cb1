package garteto.itemlist

/**
 * Hears the selection of a selectable item list: the item, its position and whether the tap
 * selected it.
 */
interface ItemFactory {
    fun onItemSelected(item: ListItem<*>, index: Int, selected: Boolean)
}
