package garteto.history3

/**
 * The rule that an [UndoHistory] asks: whether the steps up to an index leave a change, and whether
 * two steps are the same. Rules name the two checks either way; each name falls back on the other.
 */
interface LicenseRule<S> {

    fun isModified(n: Int, list: ArrayList<S>): Boolean = containsPremium(n, list)

    fun isSame(item1: S, item2: S): Boolean = isSameLicense(item1, item2)

    fun containsPremium(index: Int, items: ArrayList<S>): Boolean = isModified(index, items)

    fun isSameLicense(first: S, second: S): Boolean = isSame(first, second)
}
