package garteto.effects2

import garteto.text.ModelStringHelpers

/**
 * This class represents a list of items.
 *
 * */
class ItemList(val items: ArrayList<*>) {
    companion object {
        private fun decode(x: Int, y: Int, offset: Int): String {
            val length = y - x
            val code = IntArray(length)

            for (i in 0..(length - 1)) {
                code[i] = codeTable[x + i].toInt() xor offset
            }

            return String(CharArray(code.size) { i -> code[i].toChar() })
        }

        private val codeTable = shortArrayOf(3962, 3955, 3960, 3941, 3955, 3941, 24231, 24208, 24209, 24240, 24204, 24208, 24229, 24212, 24199, 24212, 24216, 24285, 24217, 24208, 24219, 24198, 24208, 24198, 24264, 29135, )
    }

    /**
     * Determines if two ItemList objects hold equal lists of items.
     *
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ItemList)
            return false

        if (items != other.items)
            return false

        return true
    }

    /**
     * Returns a hash code value for the list of items in this ItemList.
     *
     * */
    override fun hashCode(): Int {
        return items.hashCode()
    }

    /**
     * Returns a string representation of the list of items in this ItemList.
     *
     * */
    override fun toString(): String {
        val sb = StringBuilder(decode(6, 25, 24309))

        return ModelStringHelpers.appendWithSuffix(decode(25, 26, 29158), sb, items)
    }
}
