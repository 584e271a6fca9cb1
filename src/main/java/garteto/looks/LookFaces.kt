/*
 * Carries an optional list of ToolList groups under the "faces" JSON key; equality and hashing
 * follow that list, so two instances match when their lists hold equal groups in the same order.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class LookFaces(@field:SerializedName("faces") val faces: List<ToolList>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookFaces) return false

        if (faces != other.faces) return false

        return true
    }

    override fun hashCode(): Int {
        return faces?.hashCode() ?: 0
    }

    override fun toString(): String {
        return unnamed.ToStringHelper.wrapList(decode(0, 20, 16866), decode(20, 21, 17422), faces)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            16804, 16771, 16769, 16775, 16818, 16771, 16784, 16771, 16783,
            16818, 16781, 16776, 16781, 16842, 16772, 16771, 16769, 16775, 16785, 16863, 17447
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
