/*
 * Wraps a list of ParamMap entries as a BaseConfig. Equality and hashing follow the list's
 * contents and order, and the text form places the list between two decoded table slices.
 */
package garteto.geometry

data class EffectList(
  val items: List<ParamMap> = listOf()
) : BaseConfig() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EffectList) return false

    // List equality is element-wise and order-sensitive, and it uses ParamMap.equals on each pair.
    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    // Delegates to List.hashCode, so lists with the same elements in the same order hash alike,
    // and an empty list gives 1.
    return items.hashCode()
  }

  override fun toString(): String {
    // decode(12, 51, …) yields a 39-character prefix, and the closing slice at index 51 is a
    // single character.
    val builder = StringBuilder(decode(12, 51, 30483))
    return builder.append(items)
        .append(decode(51, 52, 23399))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(2773, 2776, 2771, 2766, 2785, 2782, 2770, 2752, 2803, 2774, 2755, 2774, 30545, 30588, 30583, 30570, 30550, 30589, 30587, 30578, 30589, 30576, 30582, 30590, 30582, 30589, 30567, 30551, 30578, 30567, 30578, 30550, 30589, 30567, 30586, 30567, 30570, 30523, 30577, 30588, 30583, 30570, 30533, 30586, 30582, 30564, 30551, 30578, 30567, 30578, 30510, 23374)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // XORs each entry in the range from until until with xor and builds a string of until - from
    // code points.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
