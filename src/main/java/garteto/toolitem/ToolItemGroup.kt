/*
 * Bundles a key, an optional supplier and the tool items listed under it.
 */
package garteto.toolitem

import com.beautify.studio.impl.styles.items.ToolItem
import garteto.snapkit.Supplier

data class ToolItemGroup(
    val key: String,
    val source: Supplier?,
    val items: List<ToolItem>
)
