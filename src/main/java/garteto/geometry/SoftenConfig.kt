/*
 * Follows the same layout as SmoothingConfig with different defaults: strength 50 through the
 * constructor, and opacity 50, radius 30 and threshold 100 fixed in the class body. Only settings
 * and strength can be varied through the constructor or copy(). equals and hashCode check
 * settings, strength, radius, threshold and opacity in that order, and toString prints the same
 * fields after labels decoded from the table.
 */
package garteto.geometry

data class SoftenConfig(
  val settings: RenderOptions = RenderOptions(),
  val strength: Int = 50
) : BaseConfig() {
  /**
   * These are fixed at construction, so copy() always carries opacity 50, radius 30 and threshold
   * 100 into the new instance.
   */
  val opacity: Int = 50

  val radius: Int = 30

  val threshold: Int = 100

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SoftenConfig) return false

    // settings is compared through RenderOptions.equals, so any difference in a flag, tag or label
    // makes two SoftenConfig values unequal.
    if (settings != other.settings) return false
    if (strength != other.strength) return false
    if (radius != other.radius) return false
    if (threshold != other.threshold) return false
    if (opacity != other.opacity) return false

    return true
  }

  override fun hashCode(): Int {
    var result = settings.hashCode()
    result = 31 * result + strength
    result = 31 * result + radius
    result = 31 * result + threshold
    result = 31 * result + opacity
    return result
  }

  override fun toString(): String {
    // decode(9, 37, …) gives a 28-character prefix, and the remaining slices run back to back up
    // to index 75.
    val builder = StringBuilder(decode(9, 37, 29667))
    builder.append(this.settings)
    builder.append(decode(37, 46, 21030))
    builder.append(this.strength)
    builder.append(decode(46, 53, 24272))
    builder.append(this.radius)
    builder.append(decode(53, 63, 22466))
    builder.append(this.threshold)
    return builder.append(decode(63, 74, 21590))
        .append(opacity)
        .append(decode(74, 75, 21372))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(265, 281, 286, 280, 259, 303, 266, 287, 266, 29607, 29574, 29591, 29570, 29578, 29583, 29584, 29607, 29570, 29591, 29570, 29606, 29581, 29591, 29578, 29591, 29594, 29643, 29569, 29585, 29590, 29584, 29579, 29607, 29570, 29591, 29570, 29662, 21002, 20998, 21058, 21059, 21074, 21063, 21071, 21066, 21019, 24316, 24304, 24227, 24249, 24234, 24245, 24301, 22510, 22498, 22445, 22450, 22435, 22433, 22443, 22454, 22459, 22527, 21626, 21622, 21566, 21559, 21540, 21554, 21560, 21555, 21541, 21541, 21611, 21333)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // XORs each entry in the range from until until with xor and returns a string of until - from
    // code points.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
