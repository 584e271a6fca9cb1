/*
 * Wraps a single string value as a kind of EffectRequest. Equality and hash depend only on that
 * string, so two Texts with the same characters are equal.
 */
package garteto.effects2

class Text : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Text) return false
        if(value != other.value) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        // With one field this is the string's own hash.
        result = result * 31 + value.hashCode()
        return result
    }

    // The value is placed between two decoded fragments; an empty value leaves just the two
    // fragments side by side.
    override fun toString() : String = StringBuilder(decode(7, 34, 23161)).append(value).append(decode(34, 35, 16651)).toString()

    val value : String

    constructor(value: String) : super()
    {
        this.value = value
    }

    companion object
    {
        // XORs the table entries from start until end with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in start until end) {
                cs[i - start] = (encoded[i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        private val encoded : ShortArray = shortArrayOf(123, 124, 113, 100, 109, 65, 108, 23089, 23064, 23056, 23051, 23082, 23053, 23040, 23061, 23068, 23085, 23062, 23062, 23061, 23081, 23064, 23051, 23064, 23060, 23121, 23050, 23053, 23040, 23061, 23068, 23088, 23069, 23108, 16674)
    }
}
