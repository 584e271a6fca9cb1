package garteto.effects2

/**
 * This class represents an effect request that wraps an item list.
 *
 * */
class ItemListWrapper(val list: ItemList) : EffectRequest() {
    companion object {
        private fun decode(x: Int, y: Int, offset: Int): String {
            val length = y - x
            val code = IntArray(length)

            for (i in 0..(length - 1)) {
                code[i] = codeTable[x + i].toInt() xor offset
            }

            return String(CharArray(code.size) { i -> code[i].toChar() })
        }

        private val codeTable = shortArrayOf(6110, 6082, 6110, 6136, 6100, 6103, 6100, 6089, 6123, 6106, 6089, 6106, 6102, 28917, 28866, 28867, 28898, 28894, 28866, 28917, 28866, 28874, 28872, 28881, 28870, 28875, 28915, 28872, 28872, 28875, 28919, 28870, 28885, 28870, 28874, 28815, 28866, 28894, 28866, 28900, 28872, 28875, 28872, 28885, 28919, 28870, 28885, 28870, 28874, 28826, 16878, )
    }

    /**
     * Determines if two ItemListWrapper objects wrap equal item lists.
     *
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is ItemListWrapper)
            return false

        if (list != other.list)
            return false

        return true
    }

    /**
     * Hash code from the list of items in this ItemListWrapper.
     *
     * */
    override fun hashCode(): Int {
        return list.items.hashCode()
    }

    /**
     * String representation of the item list in this ItemListWrapper.
     *
     * */
    override fun toString(): String {
        val sb = StringBuilder(decode(13, 50, 28839))

        sb.append(list)

        sb.append(decode(50, 51, 16839))

        return sb.toString()
    }
}
