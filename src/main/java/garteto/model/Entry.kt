/*
 * Entry is a value holder for a name, category, source and mutable priority, with equality and
 * hashing over all four fields. Its toString fills a StringBuilder with field values and text
 * segments decoded at call time from a private XOR-coded table. It then hands that builder,
 * together with priority, source and two more segments, to com.facebook.appevents.s.n and returns
 * that call's result.
 */
package garteto.model

class Entry(val name: String, val category: String, val source: String, var priority: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Entry) return false

        if (name != other.name) return false
        if (category != other.category) return false
        if (source != other.source) return false
        // priority is a var but still takes part in equals and hashCode, so an Entry whose
        // priority changes after it is stored as a hash key no longer matches its bucket.
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun toString(): String {
        val priority = this.priority
        val builder = StringBuilder(decode(20, 57, 23122)).append(name).append(decode(57, 66, 22280)).append(category)
            .append(decode(66, 79, 30473))
        return com.facebook.appevents.s.n(priority, source, decode(79, 87, 18233), decode(87, 88, 17922), builder)
    }

    companion object {
        private val encoded = shortArrayOf(
            4289, 4302, 4290, 4298, 5586, 5592, 5588, 5589, 5618, 5599, 9223, 9220, 9220, 9223, 9217, 9238, 9260, 9219, 9231, 9223, 23046, 23072, 23091, 23100, 23073, 23092, 23101, 23072, 23103, 23091, 23078, 23099, 23101, 23100, 23041, 23079, 23088, 23046, 23101, 23101, 23102, 23067, 23078, 23095, 23103, 23063, 23100, 23078, 23099, 23078, 23083, 23162, 23100, 23091, 23103, 23095, 23151, 22308, 22312, 22369, 22379, 22375, 22374, 22337, 22380, 22325, 30501, 30505, 30572, 30575, 30575, 30572, 30570, 30589, 30535, 30568, 30564, 30572, 30516, 18197, 18201, 18255, 18264, 18261, 18252, 18268, 18180, 17963
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each output char is one table entry XORed with key, and the length is end - start,
            // so decode(20, 57, ...) yields 37 chars.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
