/*
 * Carries four Boolean flags that all default to false, a nullable label and a list of string
 * tags. LensSelection, SmoothingConfig and SoftenConfig each hold one as a field, so its equals
 * and hashCode feed theirs. toString lists the fields in the same order that equals compares them,
 * each after a label decoded from the masked table.
 */
package garteto.geometry

/**
 * Unlike the sibling configs, this class does not extend BaseConfig.
 */
data class RenderOptions(
  val antialias: Boolean = false,
  val label: String? = null,
  val tags: List<String> = listOf(),
  val enabled: Boolean = false,
  val visible: Boolean = false,
  val locked: Boolean = false
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenderOptions) return false

    // The four Booleans are checked before tags and label, so cheap comparisons settle most
    // unequal pairs before the list is walked.
    if (antialias != other.antialias) return false
    if (enabled != other.enabled) return false
    if (visible != other.visible) return false
    if (locked != other.locked) return false
    // tags equality is element-wise and order-sensitive, and a null label equals only another null
    // label.
    if (tags != other.tags) return false
    if (label != other.label) return false

    return true
  }

  override fun hashCode(): Int {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so every flag affects the result
    // even when it is false.
    var result = antialias.hashCode()
    result = 31 * result + enabled.hashCode()
    result = 31 * result + visible.hashCode()
    result = 31 * result + locked.hashCode()
    result = 31 * result + tags.hashCode()
    // A null label adds 0 to the hash.
    result = 31 * result + (label?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // decode(8, 38, …) gives the 30-character prefix, and later slices run back to back up to
    // index 101.
    val builder = StringBuilder(decode(8, 38, 21266))
    builder.append(this.antialias)
    builder.append(decode(38, 50, 24495))
    builder.append(this.enabled)
    builder.append(decode(50, 63, 24536))
    builder.append(this.visible)
    builder.append(decode(63, 78, 30533))
    builder.append(this.locked)
    builder.append(decode(78, 89, 20882))
    builder.append(this.tags)
    return builder.append(decode(89, 100, 16823))
        .append(label)
        .append(decode(100, 101, 17165))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(9492, 9496, 9482, 9490, 9517, 9472, 9481, 9500, 21328, 21367, 21363, 21351, 21350, 21371, 21364, 21355, 21328, 21344, 21351, 21345, 21370, 21334, 21363, 21350, 21363, 21306, 21363, 21351, 21350, 21373, 21329, 21351, 21350, 21319, 21345, 21367, 21366, 21295, 24451, 24463, 24525, 24541, 24538, 24540, 24519, 24570, 24540, 24522, 24523, 24466, 24564, 24568, 24497, 24491, 24465, 24502, 24494, 24509, 24490, 24492, 24509, 24508, 24549, 30569, 30565, 30508, 30518, 30486, 30509, 30500, 30517, 30496, 30497, 30480, 30518, 30496, 30497, 30584, 20926, 20914, 20991, 20979, 20961, 20985, 20934, 20971, 20962, 20983, 20911, 16795, 16791, 16858, 16854, 16836, 16860, 16871, 16854, 16835, 16863, 16778, 17188)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    // XORs each entry in the range from until until with xor and returns a string of until - from
    // code points.
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
