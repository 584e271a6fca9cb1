/*
 * Holds the shared data of a tool list item and implements the list and selection interfaces, with
 * a type code of 1 that subclasses may override.
 */
package garteto.toolitem

import com.beautify.studio.impl.styles.items.ToolItem
import com.picsart.effect.core.ImageSource
import garteto.recycler2.ListItem
import garteto.recycler2.Selectable
import garteto.snapkit.Supplier

// XOR-encoded category value that marks removable items
private val REMOVABLE_CATEGORY_DATA = shortArrayOf(742, 740, 755, 763, 767, 739, 763)

// Strings are stored XOR-encoded and decoded on use
private fun decodeString(data: ShortArray, key: Int): String =
    String(CharArray(data.size) { (data[it].toInt() xor key).toChar() })

open class ToolItemBase(
    val key: String?,
    var label: String?,
    val subtitle: String = "",
    val iconUrl: String?,
    @JvmField val id: String,
    val category: String?,
    val parent: Supplier?,
    val children: List<ToolItem>
) : ListItem, Selectable {

    // Exposed as a plain field, while the final accessors below read and write the same value, so
    // subclasses cannot change how selection is stored.
    @JvmField
    var selected: Boolean = false

    final override fun setSelected(b: Boolean) {
        selected = b
    }

    final override fun isSelected(): Boolean {
        return selected
    }

    override fun getType(): Int {
        return 1
    }

    override fun getId(): String {
        return id
    }

    var state: ImageSource = ImageSource.ErrorSource

    // Computed once at construction, so a later change to the mutable label does not update it; an
    // item counts as removable only with the decoded category and a non-null label.
    val removable = category == decodeString(REMOVABLE_CATEGORY_DATA, 662) && label != null
}
