package garteto.range

/**
 * A range of a resource's bytes, [from] to [to] inclusive, as a server's Content-Range header gives it; an open end
 * ("bytes 0-*") is [Int.MAX_VALUE].
 */
class ByteRange(@JvmField val from: Int, @JvmField val to: Int) {

    override fun toString(): String = "$from-${if (to == Int.MAX_VALUE) "" else to.toString()}"

    companion object {
        /**
         * The range of a Content-Range header such as "bytes 100-199/1000"; null for no header. A header that
         * does not hold a range throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromHeader(header: String?): ByteRange? {
            if (header == null) return null
            val match = Regex("""^\s*bytes\s+(\d+)-(\d+|\*)(/(\d+|\*))?\s*$""").find(header)
                ?: throw IllegalArgumentException("Not a byte range: $header")
            val from = match.groupValues[1].toInt()
            val to = match.groupValues[2].let { if (it == "*") Int.MAX_VALUE else it.toInt() }
            require(to >= from) { "Not a byte range: $header" }
            return ByteRange(from, to)
        }
    }
}
