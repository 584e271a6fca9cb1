/*
 * Triple holds three optional integers, with value equality and a hash that treats null as 0.
 * toString appends decoded segments with first and second to a StringBuilder. It then passes the
 * builder, third and a one-char segment to ValueAppender.appendValueAndClose and returns that
 * result.
 */
package garteto.model

import garteto.format.ValueAppender

class Triple(first: Int?, second: Int?, third: Int?) {

    val first: Int? = first
    val second: Int? = second
    val third: Int? = third

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Triple) return false

        // Int? values compare by value through equals, not by boxed identity, so large boxed
        // integers still match.
        if (this.first != other.first) return false
        if (this.second != other.second) return false
        if (this.third != other.third) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to its own value: Triple(1, 2, 3) gives 1, then 31 + 2 = 33, then 31 * 33
        // + 3 = 1026, while three nulls give 0.
        var result = this.first?.hashCode() ?: 0
        result = 31 * result + (this.second?.hashCode() ?: 0)
        result = 31 * result + (this.third?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ValueAppender.appendValueAndClose(
            StringBuilder(decode(0, 18, 20915)).append(first).append(decode(18, 28, 29135)).append(second)
                .append(decode(28, 39, 30712)),
            third,
            decode(39, 40, 17546)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            20960, 20959, 20954, 20951, 20950, 20929, 20965, 20946, 20959, 20934, 20950, 20928, 20891, 20949, 20946, 20951, 20950, 20878, 29155, 29167, 29088, 29119, 29102, 29100, 29094, 29115, 29110, 29170, 30676, 30680, 30608, 30617, 30602, 30620, 30614, 30621, 30603, 30603, 30661, 17571
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
