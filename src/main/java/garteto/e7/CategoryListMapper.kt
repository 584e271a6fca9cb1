/*
 * Turns a JSON object into LookFaces by deserialising one of its members into a list of ToolList
 * with Gson.
 */
package garteto.e7

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garteto.looks.LookFaces
import garteto.looks.ToolList
import garteto.mappers.Mapper

class CategoryListMapper : Mapper<JsonObject, LookFaces> {

    override fun map(input: JsonObject): LookFaces {
        // If the member is absent, get returns null and the cast to the non-null JsonElement type
        // throws; if Gson yields null, faces stays null and LookFaces receives it as is.
        val faces: List<ToolList>? =
            Gson().fromJson(input.get(decode(1, 6, -31591)) as JsonElement, ToolListTypeToken().type)
        return LookFaces(faces)
    }

    private companion object {
        private val ENCODED = shortArrayOf(-23226, -31489, -31496, -31494, -31492, -31510)

        // Decodes the characters in [start, end) of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
