package garteto.streamio

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Fixed byte payload that can be written into a [ByteArrayOutputStream].
 */
class ByteArrayPayload {

    /**
     * Built once per instance; toByteArray encodes the decoded text as UTF-8.
     */
    val bytes = decode(0, 10, 5256).toByteArray()

    @Throws(IOException::class)
    fun writeTo(outputStream: ByteArrayOutputStream) {
        outputStream.write(bytes)
    }

    private companion object {
        private val ENCODED = shortArrayOf(5290, 5331, 5319, 5322, 5314, 5325, 5323, 5340, 5333, 5290)

        // XOR-decodes ENCODED[start until end] with the given key
        fun decode(start: Int, end: Int, key: Int): String {
            // Requires start <= end <= ENCODED.size, or array access throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // The XOR result is cut to a 16-bit Char.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
