/*
 * Wraps one untyped ArrayList in a value object whose equality, hash and text all come from that
 * list alone. Unlike the request types beside it, it does not implement EffectRequest.
 */
package garteto.effects2

class Bucket
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Bucket) return false
        // This uses list equality, so two Buckets whose lists hold equal elements in the same
        // order are equal even when the lists are different objects.
        if(!(items == other.items)) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        // With a single field this is just 31 times zero plus the list hash, so it equals the
        // list's own hash.
        result = result * 31 + items.hashCode()
        return result
    }

    override fun toString() : String = StringBuilder(decode(12, 53, 19028)).append(items).append(decode(53, 54, 28937)).toString()

    // The constructor keeps the reference it is given, so changes made through another reference
    // alter equals, hashCode and toString; do not mutate the list while a Bucket sits in a
    // hash-based collection.
    val items : ArrayList<*>

    constructor(items: ArrayList<*>)
    {
        this.items = items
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

        private val encoded : ShortArray = shortArrayOf(3066, 3068, 3051, 3037, 3046, 3046, 3045, 3066, 3013, 3040, 3066, 3069, 18962, 18997, 18999, 18993, 18944, 18982, 18997, 19002, 18983, 18994, 19003, 18982, 19001, 18997, 18976, 19005, 19003, 19002, 18944, 19003, 19003, 19000, 18948, 18997, 18982, 18997, 19001, 19068, 18983, 18977, 18998, 18944, 19003, 19003, 19000, 18983, 18968, 19005, 18983, 18976, 19049, 28960)
    }
}
