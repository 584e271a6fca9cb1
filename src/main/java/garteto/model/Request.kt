/*
 * Request bundles a payload list with a title, rank, author and summary, giving value equality and
 * a hash over all five. The payload is stored with type Any, so equality and hashing use whatever
 * equals and hashCode the stored list defines. toString starts from a builder returned by y.l,
 * given rank and two decoded segments, and appends more segments and fields. It then passes that
 * builder, payload and a final segment to t.m and returns the result.
 */
package garteto.model

import com.facebook.appevents.t
import com.facebook.appevents.y

class Request(payload: List<*>, val title: String, var rank: Int, val author: String, val summary: String) {

    /**
     * The list is kept by reference, so if the caller mutates it later, equals and hashCode change
     * with it.
     */
    val payload: Any = payload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Request) return false

        if (rank != other.rank) return false
        if (title != other.title) return false
        if (author != other.author) return false
        if (summary != other.summary) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: rank 1, with title, author, summary and payload all hashing to 0, gives 31,
        // 961, 29791 and finally 923521.
        var result = rank
        result = 31 * result + title.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return t.m(
            y.l(rank, decode(33, 76, 30254), decode(76, 83, 21195)).append(title).append(decode(83, 92, 24517))
                .append(author).append(decode(92, 110, 23865)).append(summary).append(decode(110, 121, 22411)),
            payload,
            decode(121, 122, 19731)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            7865, 7862, 7866, 7858, 2307, 2313, 2309, 2308, 2339, 2318, 2357, 2358, 2362, 2360, 2357, 2352, 2339, 2360, 2349, 2352, 2358, 2359, 2322, 2364, 2336, 6655, 6649, 6638, 6616, 6627, 6627, 6624, 6655, 30330, 30300, 30287, 30272, 30301, 30280, 30273, 30300, 30275, 30287, 30298, 30279, 30273, 30272, 30330, 30273, 30273, 30274, 30311, 30298, 30283, 30275, 30315, 30272, 30298, 30279, 30298, 30295, 30214, 30301, 30283, 30274, 30283, 30285, 30298, 30283, 30282, 30311, 30272, 30282, 30283, 30294, 30227, 21223, 21227, 21157, 21162, 21158, 21166, 21238, 24553, 24549, 24492, 24486, 24490, 24491, 24460, 24481, 24568, 23829, 23833, 23893, 23894, 23898, 23896, 23893, 23888, 23875, 23896, 23885, 23888, 23894, 23895, 23922, 23900, 23872, 23812, 22439, 22443, 22520, 22526, 22505, 22495, 22500, 22500, 22503, 22520, 22454, 19770
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // decode(33, 76, ...) yields 43 chars, each one a table entry XORed with key.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
