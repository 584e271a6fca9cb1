/*
 * Passes integers above -1, so zero and positive values pass; a failing value sends a message to
 * a.b before false is returned.
 */
package garteto.validation

import com.clevertap.android.pushtemplates.a

class IntLowerBoundCheck(
    val number: Int,
    val name: String,
) : ValueCheck<Int>(number, name) {

    val lowerBound: Int = -1

    override fun isValid(): Boolean {
        val isInvalid = when {
            // Int.MIN_VALUE is handled first and returns early with its own message, skipping the
            // name-based message below.
            number == Int.MIN_VALUE -> {
                a.b(decrypt(8,61,3938))
                return false
            }
            // With lowerBound -1, any value of -1 or less fails; e.g. 0 passes and -5 fails.
            number <= lowerBound -> true
            else -> false
        }
        if (isInvalid) {
            a.b(name + decrypt(61,87, 6083))
        }
        return !isInvalid
    }

}

private val encryptedChars = shortArrayOf(447,424,424,437,424,407,425,445,3894,3851,3855,3847,3856,3906,3879,3852,3846,3906,3892,3843,3854,3863,3847,3906,3852,3853,3862,3906,3846,3847,3844,3851,3852,3847,3846,3916,3906,3884,3853,3862,3906,3857,3850,3853,3861,3851,3852,3845,3906,3852,3853,3862,3851,3844,3851,3841,3843,3862,3851,3853,3852,6125,6115,6029,6060,6071,6115,6064,6059,6060,6068,6058,6061,6052,6115,6061,6060,6071,6058,6053,6058,6048,6050,6071,6058,6060,6061)

private fun decrypt(start: Int, end: Int, key: Int): String {
    return buildString(end - start) {
        for (i in 0 until end - start) {
            append((encryptedChars[start + i].toInt() xor key).toChar())
        }
    }
}
