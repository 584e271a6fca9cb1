/*
 * Holds a preset as a BaseConfig with an optional name and visibility, a brightness that defaults
 * to 70, a list of ColorStop values and four more integers fixed in the class body. Those four are
 * not constructor parameters, so copy() cannot set them, while the hand-written equals, hashCode
 * and toString all read them. toString joins each field after a label decoded from one shared
 * table and ends with the stops list.
 */
package garteto.geometry

data class PresetConfig(
  val name: String? = null,
  val visible: Boolean? = null,
  val brightness: Int = 70,
  val stops: List<ColorStop> = listOf()
) : BaseConfig() {
  /**
   * These are set when each instance is created and cannot be changed through the constructor or
   * copy(), so every PresetConfig carries contrast 30, saturation 100, sharpness 10 and warmth 10.
   */
  val contrast: Int = 30

  val saturation: Int = 100

  val sharpness: Int = 10

  val warmth: Int = 10

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresetConfig) return false

    if (name != other.name) return false
    if (visible != other.visible) return false
    if (brightness != other.brightness) return false
    if (contrast != other.contrast) return false
    if (saturation != other.saturation) return false
    if (sharpness != other.sharpness) return false
    if (warmth != other.warmth) return false
    // stops is compared last using List equality, which is order-sensitive and depends on
    // ColorStop.equals for each element.
    if (stops != other.stops) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name?.hashCode() ?: 0
    result = 31 * result + (visible?.hashCode() ?: 0)
    result = 31 * result + brightness
    result = 31 * result + contrast
    result = 31 * result + saturation
    result = 31 * result + sharpness
    result = 31 * result + warmth
    // The eight fields fold left to right with multiplier 31; for example, a null name, null
    // visible and brightness 70 give 31 * (31 * 0 + 0) + 70 = 70 before contrast is mixed in.
    result = 31 * result + stops.hashCode()
    return result
  }

  override fun toString(): String {
    // The label slices run back to back from index 6 to index 131: one per field, plus a
    // one-character closer.
    val builder = StringBuilder(decode(6, 38, 28935))
    builder.append(this.name)
    builder.append(decode(38, 51, 17948))
    builder.append(this.visible)
    builder.append(decode(51, 58, 17826))
    builder.append(this.brightness)
    builder.append(decode(58, 70, 30548))
    builder.append(this.contrast)
    builder.append(decode(70, 86, 29627))
    builder.append(this.saturation)
    builder.append(decode(86, 103, 16860))
    builder.append(this.sharpness)
    builder.append(decode(103, 121, 29113))
    builder.append(this.warmth)
    return builder.append(decode(121, 130, 17056))
        .append(stops)
        .append(decode(130, 131, 18527))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(6814, 6785, 6791, 6784, 6810, 6813, 28997, 29035, 29026, 29034, 29038, 29044, 29039, 28993, 29038, 29055, 28995, 29030, 29043, 29030, 28994, 29033, 29043, 29038, 29043, 29054, 28975, 29045, 29026, 29044, 29042, 29035, 29043, 29015, 29030, 29043, 29039, 28986, 17968, 17980, 18037, 18031, 18013, 18025, 18024, 18035, 18001, 18035, 18040, 18041, 17953, 17806, 17794, 17860, 17859, 17862, 17863, 17823, 30584, 30580, 30518, 30502, 30497, 30503, 30524, 30471, 30525, 30510, 30513, 30569, 29591, 29595, 29662, 29641, 29658, 29640, 29662, 29641, 29684, 29643, 29658, 29656, 29650, 29647, 29634, 29574, 16880, 16892, 16825, 16814, 16829, 16815, 16825, 16814, 16788, 16829, 16814, 16824, 16818, 16825, 16815, 16815, 16865, 29077, 29081, 29148, 29131, 29144, 29130, 29148, 29131, 29179, 29131, 29132, 29130, 29137, 29162, 29136, 29123, 29148, 29060, 17036, 17024, 17104, 17103, 17097, 17102, 17108, 17107, 17053, 18550)
  }

  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // XORs each entry in the range from until until with xor and returns a string of until - from
    // code points.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
