/*
 * Wraps a String-to-Int map and gives it value equality and hashing that follow the map's entries.
 * The text form places the map between two decoded labels.
 */
package garteto.geometry

data class ParamMap(
  val params: Map<String, Int> = mapOf()
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParamMap) return false

    // Map equality ignores entry order, so maps built in different insertion orders compare equal
    // and, through Map.hashCode, also hash the same.
    if (params != other.params) return false

    return true
  }

  override fun hashCode(): Int {
    return params.hashCode()
  }

  override fun toString(): String {
    // decode(18, 65, …) yields a 47-character prefix, and decode(65, 66, …) yields the single
    // closing character.
    val builder = StringBuilder(decode(18, 65, 21535))
    return builder.append(params)
        .append(decode(65, 66, 18119))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(6339, 6350, 6341, 6360, 6372, 6351, 6345, 6336, 6351, 6338, 6340, 6348, 6340, 6351, 6357, 6380, 6336, 6353, 21597, 21616, 21627, 21606, 21594, 21617, 21623, 21630, 21617, 21628, 21626, 21618, 21626, 21617, 21611, 21579, 21616, 21616, 21619, 21577, 21622, 21626, 21608, 21595, 21630, 21611, 21630, 21559, 21629, 21616, 21627, 21606, 21594, 21617, 21623, 21630, 21617, 21628, 21626, 21618, 21626, 21617, 21611, 21586, 21630, 21615, 21538, 18158)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
