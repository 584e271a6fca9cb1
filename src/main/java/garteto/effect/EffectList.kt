/*
 * Wraps a list of any element type so it gains data-class equality and printing, its text built
 * around the list's own toString.
 */
package garteto.effect

import java.util.ArrayList

data class EffectList(val items: ArrayList<*>) {

    /**
     * Prints a 24-character slice (indices 10–33), then items, then one character from index 34
     * under a different key.
     */
    override fun toString() = decrypt(10, 34, 17689) + items + decrypt(34, 35, 23650)

    private companion object {
        val keys: ShortArray = shortArrayOf(4275, 4258, 4269, 4262, 4271, 4234, 4279, 4262, 4270, 4272, 17737, 17788, 17771, 17770, 17782, 17783, 17770, 17738, 17773, 17784, 17773, 17788, 17713, 17769, 17784, 17783, 17788, 17781, 17744, 17773, 17788, 17780, 17770, 17700, 23627)

        // Decodes the characters keys[start until end], each XOR-ed with key.
        fun decrypt(start: Int, end: Int, key: Int): String {
            return (start until end).map {
                (keys[it].toInt() xor key).toChar()
            }.toCharArray().let { String(it) }
        }
    }
}
