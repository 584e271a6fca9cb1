/*
 * Pairs a PointValue color with a Float position and gives them hand-written equality, hashing and
 * text output. toString assembles its labels from slices of a masked short table through decode,
 * so the table and the index ranges passed to decode must be changed together.
 */
package garteto.geometry

data class ColorStop(
  val color: PointValue = PointValue(),
  val position: Float = 0.0f
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColorStop) return false

    if (color != other.color) return false
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==, and it
    // agrees with position.hashCode(), so equal stops always hash alike.
    if (java.lang.Float.compare(position, other.position) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = color.hashCode()
    result = 31 * result + position.hashCode()
    return result
  }

  override fun toString(): String {
    // Each decode call yields one character per table entry; for example, decode(12, 46, …) gives
    // 34 characters and decode(55, 56, …) gives one.
    val builder = StringBuilder(decode(12, 46, 18738))
    builder.append(this.color)
    builder.append(decode(46, 55, 16932))
    builder.append(this.position)
    return builder.append(decode(55, 56, 21604))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(6681, 6662, 6682, 6656, 6685, 6656, 6662, 6663, 6701, 6664, 6685, 6664, 18800, 18782, 18775, 18783, 18779, 18753, 18778, 18786, 18781, 18779, 18780, 18758, 18788, 18779, 18775, 18757, 18806, 18771, 18758, 18771, 18714, 18754, 18781, 18753, 18779, 18758, 18779, 18781, 18780, 18806, 18771, 18758, 18771, 18703, 16904, 16900, 16982, 16965, 16960, 16973, 16977, 16983, 16921, 21581)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // Each short is XORed with the key and read as a Unicode code point, and the count until -
    // from keeps the String exactly as long as the slice, so from must not exceed until and both
    // must lie within the table.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
