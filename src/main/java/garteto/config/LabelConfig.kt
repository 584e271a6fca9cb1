package garteto.config

/**
 * Labels from the tool settings: the text shown for each item key.
 */
class LabelConfig(private val items: List<Item>) {
    fun items(): List<Item> = items

    /** One key and the label shown for it. */
    class Item(private val key: String, private val label: String) {
        fun key(): String = key

        fun label(): String = label
    }
}
