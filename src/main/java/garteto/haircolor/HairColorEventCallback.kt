/*
 * Handles two hair-color fragment events by index: index 0 shows a message decoded from the local
 * table, and any other index replaces the adapter item at position 1 with the received item and
 * selects position 1.
 */
package garteto.haircolor

import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import garteto.itemlist.ListItem
import garteto.itemlist.SelectableAdapter

private val encoded = shortArrayOf(
    23217, 23169, 23174, 23168, 23195, 23251, 23186, 23184, 23169, 23196, 23168, 23168,
    23251, 23178, 23196, 23174, 23169, 23251, 23195, 23186, 23194, 23169, 23251, 23175, 23196, 23251, 23184,
    23195, 23186, 23197, 23188, 23190, 23251, 23175, 23195, 23190, 23251, 23184, 23196, 23199, 23196, 23169
)

// Restores a string stored XOR-encoded in [encoded].
private fun decode(start: Int, end: Int, key: Int): String {
    // Each output char is the table entry at start + i XORed with key, so the result has end -
    // start chars; start must be non-negative and end at most the table size, else
    // ArrayIndexOutOfBoundsException. toChar keeps the low 16 bits of each result.
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (encoded[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorEventCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(eventType: Any?) {
        when (index) {
            0 -> {
                fragment.context?.let {
                    // Skipped when the fragment has no context; entries 0 until 42 span the whole
                    // table.
                    fragment.mainController().showMessage(it, decode(0, 42, 23283), true)
                }
            }
            else -> {
                // A null item throws NullPointerException at the !! below, but only when the
                // adapter is non-null, since a null adapter skips the call.
                val item = eventType as ListItem<*>?
                fragment.itemAdapter?.updateItemAt(item!!, 1)
                (fragment.itemAdapter as? SelectableAdapter)?.selectItem(1)
            }
        }
    }
}
