/*
 * Passes only a list of exactly three items; otherwise it passes the name plus a fixed suffix to
 * a.b and returns false.
 */
package garteto.validation

import com.clevertap.android.pushtemplates.a
import java.util.ArrayList

class ExactSizeListCheck(
    val items: ArrayList<*>?,
    val name: String,
) : ValueCheck<List<*>?>(items, name) {

    val expectedSize: Int = 3

    override fun isValid(): Boolean {
        // A null list fails; e.g. sizes 2 and 4 fail while 3 passes.
        val isInvalid = items == null || items.size != expectedSize
        if (isInvalid) {
            a.b("$name" + decrypt(8, 34, 5989))
        }
        return !isInvalid
    }

}

private val encryptedChars = shortArrayOf(4380,4363,4363,4374,4363,4404,4362,4382,5963,5957,5931,5898,5905,5957,5910,5901,5898,5906,5900,5899,5890,5957,5899,5898,5905,5900,5891,5900,5894,5892,5905,5900,5898,5899)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
