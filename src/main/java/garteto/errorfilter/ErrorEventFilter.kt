/*
 * Decides from a streamed JSON error report whether the event should be dropped. shouldDiscard
 * reads the top-level object once with a JsonReader and acts on two members. One is a nested
 * object whose field value is checked against the stage set taken from NativeInterface at
 * construction. The other is an array of objects whose field values go to
 * NativeInterface.isDiscardErrorClass. Member names are kept XOR-encoded in ENCODED and rebuilt by
 * decodeString at each comparison. The reader is left part-way through the report when the method
 * returns.
 */
package garteto.errorfilter

import android.util.JsonReader
import android.util.JsonToken
import com.bugsnag.android.NativeInterface
import garteto.logging.ErrorReporter

private val ENCODED = shortArrayOf(
    7356, 7341, 7341, 541, 522, 515, 522, 526, 540, 522, 572, 539, 526, 520, 522, 6817,
    6844, 6823, 6817, 6836, 6832, 6829, 6827, 6826, 6839, 1256, 1279, 1279, 1250, 1279, 1230, 1249, 1260, 1278,
    1278, 9004, 8961, 8987, 8971, 8969, 8986, 8972, 8961, 8966, 8975, 9032, 8966, 8969, 8988, 8961, 8990, 8973,
    9032, 8986, 8973, 8984, 8967, 8986, 8988, 9032, 8972, 8989, 8973, 9032, 8988, 8967, 9032, 8973, 8986, 8986,
    8967, 8986, 9003, 8964, 8969, 8987, 8987
)

/**
 * Rebuilds a string of end - start chars, each being ENCODED[start + i] XOR key; end is exclusive,
 * so (0, 3, k) yields three chars.
 */
private fun decodeString(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

class ErrorEventFilter(val reporter: ErrorReporter) {

    /**
     * Read once when the filter is built; a null result becomes an empty set, which turns the
     * stage check off.
     */
    val enabledReleaseStages: Collection<String> = NativeInterface.getEnabledReleaseStages() ?: emptySet()

    /**
     * Determines whether the error event should be filtered out.
     *
     * @param reader stream that provides report data
     * @return true if error should be filtered out, else false otherwise
     */
    fun shouldDiscard(reader: JsonReader): Boolean {
        // Each flag stays true until its section has been read; once both are false the loop stops
        // without reading the remaining members.
        var ignoreUnhandled = true
        var peekUnhandled = true
        reader.beginObject()

        while (reader.hasNext() && (ignoreUnhandled || peekUnhandled)) {
            val curName = reader.nextName()

            if (curName == decodeString(0, 3, 7389)) {
                // An empty stage set allows every stage, so the nested object is skipped unread.
                if (enabledReleaseStages.isNotEmpty()) {
                    reader.beginObject()

                    while (reader.peek() != JsonToken.END_OBJECT) {
                        if (reader.nextName() == decodeString(3, 15, 623)) {
                            // A stage missing from the set discards the event at once, leaving the
                            // reader inside the nested object.
                            if (!enabledReleaseStages.contains(reader.nextString())) {
                                return true
                            }
                        } else {
                            reader.skipValue()
                        }
                    }

                    reader.endObject()
                } else {
                    reader.skipValue()
                }

                ignoreUnhandled = false
            } else if (curName == decodeString(15, 25, 6852)) {
                // Every array element must be an object; the first element with a matching field
                // value that NativeInterface marks as discarded ends the call with true, after a
                // debug log.
                reader.beginArray()

                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.beginObject()

                    while (reader.peek() != JsonToken.END_OBJECT) {
                        if (reader.nextName() == decodeString(25, 35, 1165)) {
                            if (NativeInterface.isDiscardErrorClass(reader.nextString())) {
                                reporter.d(decodeString(35, 77, 9064))
                                return true
                            }
                        } else {
                            reader.skipValue()
                        }
                    }

                    reader.endObject()
                }

                reader.endArray()
                peekUnhandled = false
            } else {
                reader.skipValue()
            }
        }

        // Reached when neither check matched or the object ran out of members.
        return false
    }
}
