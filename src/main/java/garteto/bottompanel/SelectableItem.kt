/*
 * A list item of view type 2 whose id comes from the constructor and whose selected flag is held
 * in memory, starting as false.
 */
package garteto.bottompanel

import garteto.recycler2.ListItem
import garteto.recycler2.Selectable

class SelectableItem(
        @JvmField val id: String,
        val label: String
) : ListItem, Selectable {
    override fun getType(): Int = 2

    override fun getId(): String = id

    private var selected = false

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected(): Boolean = selected
}
