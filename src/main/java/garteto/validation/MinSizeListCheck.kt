/*
 * Passes a non-null list holding at least minSize items; otherwise it passes the name plus a fixed
 * suffix to a.b.
 */
package garteto.validation

import com.clevertap.android.pushtemplates.a
import java.util.ArrayList

class MinSizeListCheck(
    val minSize: Int,
    val name: String,
    val items: ArrayList<*>?,
) : ValueCheck<List<*>?>(items, name) {

    override fun isValid(): Boolean {
        // A null list fails; with minSize 2, sizes 2 and 3 pass and 1 fails, and a minSize of 0 or
        // less lets any non-null list pass.
        val isInvalid = items == null || items.size < minSize
        if (isInvalid) {
            a.b("$name" + decrypt(8, 34, 4629))
        }
        return !isInvalid
    }

}

private val encryptedChars = shortArrayOf(5611,5628,5628,5601,5628,5571,5629,5609,4667,4661,4699,4730,4705,4661,4710,4733,4730,4706,4732,4731,4722,4661,4731,4730,4705,4732,4723,4732,4726,4724,4705,4732,4730,4731)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
