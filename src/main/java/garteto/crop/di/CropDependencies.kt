/*
 * Bundles a StretchImageEngine, a ReshapeToolStrings and a ReshapeToolMapper under the names view,
 * interactor and router, and gives the bundle value semantics. Equality and hashing both use all
 * three fields in the same order, so two bundles built from equal parts compare equal and hash
 * alike. toString builds its text by interleaving the three field values with four pieces decoded
 * from a short table in the companion object.
 */
package garteto.crop.di

import garteto.history3.ReshapeToolMapper
import garteto.history3.ReshapeToolStrings
import garteto.stretch2.StretchImageEngine

/**
 *  Holds the dependencies of the crop tool.
 */
class CropDependencies(
    val view : StretchImageEngine,
    val interactor : ReshapeToolStrings,
    val router : ReshapeToolMapper
) {

    /**
     * Equal only to another CropDependencies whose three fields are each equal by their own
     * equals; the identity check returns early without comparing fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropDependencies) return false

        if (view != other.view) return false
        if (interactor != other.interactor) return false
        if (router != other.router) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the multiplier 31 in the same field order that equals
        // uses, so bundles that compare equal also hash the same.
        var result = view.hashCode()
        result = 31 * result + interactor.hashCode()
        result = 31 * result + router.hashCode()
        return result
    }

    override fun toString(): String {
        // Each decode call takes a half-open index range of ENCODED with its own key; the ranges
        // 0–38, 38–63, 63–93 and 93–94 cover all 94 entries with no gap or overlap.
        return decode(0, 38, 24554) + view + decode(38, 63, 18277) + interactor +
                decode(63, 93, 22320) + router + decode(93, 94, 29596)
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            24504, 24463, 24473, 24450, 24459, 24474, 24463, 24494, 24451, 24506, 24472, 24453, 24476, 24451,
            24462, 24463, 24472, 24514, 24472, 24463, 24473, 24450, 24459, 24474, 24463, 24493, 24472, 24459,
            24474, 24450, 24505, 24463, 24472, 24476, 24451, 24457, 24463, 24535,
            18249, 18245, 18199, 18176, 18198, 18189, 18180, 18197, 18176, 18225, 18186, 18186, 18185, 18198,
            18218, 18187, 18215, 18186, 18180, 18199, 18177, 18188, 18187, 18178, 18264,
            22300, 22288, 22338, 22357, 22339, 22360, 22353, 22336, 22357, 22371, 22341, 22354, 22372, 22367,
            22367, 22364, 22339, 22388, 22353, 22340, 22353, 22368, 22338, 22367, 22342, 22361, 22356, 22357,
            22338, 22285,
            29621
        )

        /** Decodes the characters of [ENCODED] from [start] until [end] with [key]. */
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters, each being the matching table entry XORed
            // with key; a range outside the table makes indexing throw.
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
