package garteto.jsonbuilders

import com.facebook.appevents.p
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Builds a JsonObject from the pairs in order; a null value goes through remove, and any other type outside
 * number, boolean, string and char throws IllegalArgumentException naming the value and key.
 */
fun fromPairs(vararg pairs: Pair<String, Any?>): JsonObject {
    val params = JsonObject()
    for ((key, value) in pairs) {
        when (value) {
            null -> params.remove(key)
            is Number -> params.addProperty(key, value)
            is Boolean -> params.addProperty(key, value)
            is String -> params.addProperty(key, value)
            is Char -> params.addProperty(key, value)
            else -> throw IllegalArgumentException("${decode(5, 24, 9158)}$value${decode(24, 34, 7195)}$key${decode(34, 35, 9623)}")
        }
    }
    return params
}

/**
 * Sizes the JsonArray from list.size. Strings, booleans, numbers and chars are added as JsonPrimitives, and a null
 * element falls to the throwing branch.
 */
fun fromList(list: ArrayList<*>): JsonArray {
    return JsonArray(list.size).also {
        for (element in list) {
            when (element) {
                is String -> it.add(element)
                is Boolean -> it.add(element)
                is Number -> it.add(element)
                is Char -> it.add(element)
                is JsonElement -> it.add(element)
                else -> throw IllegalArgumentException(p.x(element, decode(41, 60, 6940)))
            }
        }
    }
}

private val ENCODED = shortArrayOf(
    6579, 6562, 6570, 6577, 6576, 9103, 9130, 9130, 9123, 9121, 9127, 9130, 9190, 9136,
    9127, 9130, 9139, 9123, 9190, 9138, 9151, 9142, 9123, 9190, 7227, 7293, 7284, 7273, 7227, 7280, 7294, 7266,
    7227, 7225, 9653, 7827, 7899, 7879, 7878, 7900, 7825, 6997, 7024, 7024, 7033, 7035, 7037, 7024, 6972, 7018,
    7037, 7024, 7017, 7033, 6972, 7016, 7013, 7020, 7033, 6972,
)

// Decodes an XOR-masked string stored in ENCODED.
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}
