package garteto.effects2

/**
 * This class represents an effect request that holds a list of items
 * together with a label.
 *
 * */
class Tagged : EffectRequest {
    companion object {
        private fun decode(x: Int, y: Int, offset: Int): String {
            val length = y - x
            val code = IntArray(length)

            for (i in 0..(length - 1)) {
                code[i] = codeTable[x + i].toInt() xor offset
            }

            return String(CharArray(code.size) { i -> code[i].toChar() })
        }

        private val codeTable = shortArrayOf(9067, 9068, 9070, 9064, 9025, 9060, 9086, 9081, 4741, 4736, 4746, 4748, 4743, 4762, 4748, 5767, 5765, 5778, 5786, 5790, 5762, 5786, 19106, 19093, 19100, 19097, 19095, 19096, 19076, 19104, 19089, 19074, 19089, 19101, 19160, 19094, 19089, 19091, 19093, 19132, 19097, 19075, 19076, 19149, 23718, 23722, 23782, 23779, 23785, 23791, 23780, 23801, 23791, 23735, 20548, )
    }

    val items: ArrayList<*>
    val label: String

    /**
     * Always throws; this constructor is not meant to be used.
     *
     * */
    constructor() {
        throw NullPointerException()
    }

    /**
     * Creates an EffectRequest object for the given items with a fixed label.
     *
     * @param items A list of items that are to be tagged with the label.
     * */
    constructor(items: ArrayList<*>) {
        this.items = items
        this.label = decode(15, 22, 5879)
    }

    /**
     * Determines whether an object is equal to this object.
     *
     * */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tagged) return false
        if (this.items != other.items) return false
        if (this.label != other.label) return false

        return true
    }

    /**
     * Calculates the hash code from the items and label of this EffectRequest.
     *
     * */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * */
    override fun toString(): String {
        var sb = StringBuilder(decode(22, 44, 19184))
        sb.append(items)
        sb.append(decode(44, 54, 23690))
        return com.facebook.appevents.u.r(sb, label, decode(54, 55, 20589))
    }
}
