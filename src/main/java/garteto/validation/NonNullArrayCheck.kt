/*
 * Passes any non-null JSONArray. It uses a fixed name from the local table both as the base-class
 * name and in its own failure message to a.b.
 */
package garteto.validation

import com.clevertap.android.pushtemplates.a
import org.json.JSONArray

class NonNullArrayCheck(
    val array: JSONArray?,
) : ValueCheck<JSONArray?>(array, decrypt(8,52, 760)) {

    /**
     * Decoded from the same range as the constructor argument, so it matches the name handed to
     * ValueCheck.
     */
    val name: String = decrypt(8,52, 760)

    override fun isValid(): Boolean {
        val isInvalid = array == null
        if (isInvalid) {
            a.b("$name" + decrypt(52,78, 6401))
        }
        return !isInvalid
    }

}

private val encryptedChars = shortArrayOf(5050,5037,5037,5040,5037,5010,5036,5048,702,669,669,668,666,665,667,659,728,684,669,640,652,728,663,650,728,697,667,652,657,663,662,651,728,657,651,728,661,657,651,651,657,662,671,728,663,650,728,669,661,648,652,641,6447,6433,6479,6510,6517,6433,6514,6505,6510,6518,6504,6511,6502,6433,6511,6510,6517,6504,6503,6504,6498,6496,6517,6504,6510,6511)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
