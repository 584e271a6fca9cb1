package garteto.e7

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import garteto.looks.CategoryList
import garteto.looks.LookEffectInfo
import garteto.mappers.Mapper

class MakeListParser : Mapper<JsonObject, CategoryList> {

    override fun map(input: JsonObject): CategoryList {
        // The named member is cast to JsonElement, so any other type throws ClassCastException. If Gson
        // returns null, the !! throws NullPointerException rather than building an empty
        // CategoryList.
        return CategoryList(
            Gson().fromJson<List<LookEffectInfo>>(
                input.get(decode(1, 11, -21975)) as JsonElement,
                LookEffectInfoListTypeToken().type
            )!!
        )
    }

    private companion object {
        private val ENCODED =
            shortArrayOf(-32362, -21942, -21944, -21923, -21940, -21938, -21946, -21925, -21952, -21940, -21926)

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
