/*
 * Combines a mutable list of LensItem objects with a RenderOptions value as a BaseConfig. equals
 * and hashCode check the options first and then the list, and toString writes the options before
 * the items, each after a label decoded from the table.
 */
package garteto.geometry

import com.beautify.studio.impl.redEye.presentation.LensItem

data class LensSelection(
  val lensItems: MutableList<LensItem> = mutableListOf(),
  val options: RenderOptions = RenderOptions()
) : BaseConfig() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LensSelection) return false

    if (options != other.options) return false
    // Because lensItems is a MutableList, adding or removing items changes both equals and
    // hashCode, so an instance held as a key in a hash map or set must not have its list changed
    // meanwhile.
    if (lensItems != other.lensItems) return false

    return true
  }

  override fun hashCode(): Int {
    var result = options.hashCode()
    // Combines the two hashes as 31 * hash(options) + hash(lensItems); Int overflow simply wraps,
    // which is acceptable for a hash value.
    result = 31 * result + lensItems.hashCode()
    return result
  }

  override fun toString(): String {
    // decode(15, 44, …) gives the 29-character prefix, and the slices that follow run back to back
    // up to index 54.
    val builder = StringBuilder(decode(15, 44, 19181))
    builder.append(this.options)
    builder.append(decode(44, 53, 21762))
    builder.append(this.lensItems)
    return builder.append(decode(53, 54, 20522))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(653, 669, 666, 668, 647, 683, 654, 667, 654, 3768, 3761, 3770, 3751, 3761, 3751, 19112, 19092, 19080, 19118, 19074, 19073, 19074, 19103, 19113, 19084, 19097, 19084, 19112, 19075, 19097, 19076, 19097, 19092, 19141, 19087, 19103, 19096, 19102, 19077, 19113, 19084, 19097, 19084, 19152, 21806, 21794, 21870, 21863, 21868, 21873, 21863, 21873, 21823, 20483)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
