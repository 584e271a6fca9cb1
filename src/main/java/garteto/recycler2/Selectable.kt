package garteto.recycler2

/** A list item that can be selected. */
interface Selectable {
    fun isSelected(): Boolean

    fun setSelected(selected: Boolean)
}
