/*
 * Defines a tool item with no key, label, category, parent or children. Its id is a constant
 * decoded once at load time, and its type code of 3 sets it apart from ToolItemBase's 1.
 */
package garteto.toolitem

// Strings are stored XOR-encoded and decoded on use
private fun decodeString(data: ShortArray, key: Int): String =
    String(CharArray(data.size) { (data[it].toInt() xor key).toChar() })

private val PLACEHOLDER_ID: String = decodeString(shortArrayOf(7794, 7763, 7762, 7769), 7740)

class PlaceholderToolItem(iconUrl: String? = null) : ToolItemBase(
    key = null,
    label = null,
    subtitle = "",
    iconUrl = iconUrl,
    id = PLACEHOLDER_ID,
    category = null,
    parent = null,
    children = emptyList()
) {
    @JvmField
    val id2 = PLACEHOLDER_ID
    override fun getId() = id2
    override fun getType() = 3
}
