/*
 * Passes a string with content left after trimming; otherwise it passes the name plus a fixed
 * suffix to a.b.
 */
package garteto.validation

import com.clevertap.android.pushtemplates.a

class NonBlankStringCheck(
    val text: String?,
    val name: String,
) : ValueCheck<String?>(text, name) {

    override fun isValid(): Boolean {
        // The elvis maps null to -1 before the comparison, so null, empty and all-whitespace text
        // all fail; e.g. " a " trims to length 1 and passes.
        val isInvalid = text?.trim()?.length ?: -1 <= 0
        if (isInvalid) {
            a.b("$name" + decrypt(8, 34, 932))
        }
        return !isInvalid
    }

}

private val encryptedChars = shortArrayOf(688,679,679,698,679,664,678,690,906,900,1002,971,976,900,983,972,971,979,973,970,963,900,970,971,976,973,962,973,967,965,976,973,971,970)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
