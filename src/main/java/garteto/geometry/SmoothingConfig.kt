/*
 * Holds smoothing parameters as a BaseConfig: a RenderOptions value, a strength that defaults to
 * 30, and opacity, radius and threshold fixed in the class body at 70, 15 and 80. Only settings
 * and strength are constructor parameters, so copy() can change only those two. equals and
 * hashCode check settings, strength, radius, threshold and then opacity, and toString prints them
 * in the same order.
 */
package garteto.geometry

data class SmoothingConfig(
  val settings: RenderOptions = RenderOptions(),
  val strength: Int = 30
) : BaseConfig() {
  /**
   * These three are assigned at construction and read by equals, hashCode and toString; since no
   * constructor path sets them, every instance holds the same three values.
   */
  val opacity: Int = 70

  val radius: Int = 15

  val threshold: Int = 80

  /**
   * The label table sits above the methods here, but as a companion property it is initialized
   * before any toString call can use it.
   */
  companion object {
    private val encoded: ShortArray = shortArrayOf(9372, 9356, 9355, 9357, 9366, 9402, 9375, 9354, 9375, 19210, 19259, 19259, 19242, 19254, 19209, 19254, 19255, 19242, 19259, 19248, 19226, 19263, 19242, 19263, 19227, 19248, 19242, 19255, 19242, 19239, 19318, 19260, 19244, 19243, 19245, 19254, 19226, 19263, 19242, 19263, 19299, 22316, 22304, 22391, 22376, 22377, 22388, 22373, 22382, 22333, 21593, 21589, 21510, 21532, 21519, 21520, 21576, 19326, 19314, 19261, 19234, 19251, 19249, 19259, 19238, 19243, 19311, 17537, 17549, 17605, 17612, 17631, 17609, 17603, 17608, 17630, 17630, 17552, 29927)
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SmoothingConfig) return false

    if (settings != other.settings) return false
    if (strength != other.strength) return false
    if (radius != other.radius) return false
    if (threshold != other.threshold) return false
    if (opacity != other.opacity) return false

    return true
  }

  override fun hashCode(): Int {
    // Starting from settings.hashCode(), each Int field is folded in as 31 * result + value; for
    // example, if the settings hash is r, strength 30 gives 31r + 30.
    var result = settings.hashCode()
    result = 31 * result + strength
    result = 31 * result + radius
    result = 31 * result + threshold
    result = 31 * result + opacity
    return result
  }

  override fun toString(): String {
    // decode(9, 41, …) yields the 32-character prefix, and the later slices run back to back up to
    // index 79.
    val builder = StringBuilder(decode(9, 41, 19294))
    builder.append(this.settings)
    builder.append(decode(41, 50, 22272))
    builder.append(this.strength)
    builder.append(decode(50, 57, 21621))
    builder.append(this.radius)
    builder.append(decode(57, 67, 19282))
    builder.append(this.threshold)
    return builder.append(decode(67, 78, 17581))
        .append(opacity)
        .append(decode(78, 79, 29902))
        .toString()
  }

  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // XORs each entry in the range from until until with xor and returns a string of until - from
    // code points.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
