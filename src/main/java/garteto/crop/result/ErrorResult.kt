/*
 * Wraps an Exception as a ToolResult, comparing and hashing by the wrapped exception alone and
 * printing it between two pieces decoded from the companion table.
 */
package garteto.crop.result

/**
 * A ToolResult representing an error.
 *
 * @param exception the exception describing the error
 */
class ErrorResult(val exception: Exception) : ToolResult() {

    override fun toString(): String {
        return decode(0, 28, 19849) + exception + decode(28, 29, 21054)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        // Delegates to the exception's own equals, so two results are equal exactly when their
        // exceptions are.
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            19912, 19936, 19916, 19963, 19963, 19942, 19963, 19933, 19942, 19942, 19941, 19931, 19948, 19962,
            19964, 19941, 19965, 19873, 19948, 19953, 19946, 19948, 19961, 19965, 19936, 19942, 19943, 19892,
            21015
        )

        /** Decodes the characters of [ENCODED] from [start] until [end] with [key]. */
        private fun decode(start: Int, end: Int, key: Int): String {
            // toString uses the ranges 0–28 and 28–29, which together span all 29 table entries.
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
