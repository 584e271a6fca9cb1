/*
 * Replays the effect history from 0 to n, adding a key when the entry is active and removing it
 * when not, so the last entry for each key decides. isModified is true when any key is still
 * active, and isSame matches entries by key and name.
 */
package garteto.history3

import com.picsart.effect.core.EffectInfo

class EffectSelectionChecker : LicenseRule<EffectInfo> {
    override fun isModified(n: Int, list: ArrayList<EffectInfo>): Boolean {
        val activeEffects = linkedMapOf<Any?, Any?>()
        if (!list.isEmpty() && n >= 0) {
            // n must be below list.size or list[i] throws. Example: [A on, B on, A off] with n=2
            // leaves B, so the result is true.
            for (i in 0 until n + 1) {
                if (list[i].isActive) {
                    activeEffects += list[i].key to list[i].key
                } else {
                    activeEffects.remove(list[i].key)
                }
            }
        }
        return activeEffects.isNotEmpty()
    }

    override fun isSame(item1: EffectInfo, item2: EffectInfo): Boolean = item1.key == item2.key && item1.name == item2.name
}
