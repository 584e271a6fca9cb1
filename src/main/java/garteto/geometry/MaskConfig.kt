/*
 * Describes a mask setting as a BaseConfig with an optional name, a nullable enabled flag, a
 * feather amount that defaults to 70 and an inverted flag. equals, hashCode and toString all walk
 * the four fields in declaration order. The labels in toString come from consecutive slices of one
 * masked table, starting at index 0 and running to its last entry.
 */
package garteto.geometry

data class MaskConfig(
  val maskName: String? = null,
  val enabled: Boolean? = null,
  val feather: Int = 70,
  val inverted: Boolean = false
) : BaseConfig() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MaskConfig) return false

    if (maskName != other.maskName) return false
    // enabled is a nullable Boolean, so null, true and false count as three distinct states here.
    if (enabled != other.enabled) return false
    if (feather != other.feather) return false
    if (inverted != other.inverted) return false

    return true
  }

  override fun hashCode(): Int {
    // A null maskName or enabled contributes 0, so a null and a value whose hash is 0 share a
    // bucket, but equals still tells them apart.
    var result = maskName?.hashCode() ?: 0
    result = 31 * result + (enabled?.hashCode() ?: 0)
    result = 31 * result + feather
    result = 31 * result + inverted.hashCode()
    return result
  }

  override fun toString(): String {
    // The slices 0–35, 35–48, 48–55, 55–68 and 68–69 cover the table with no gaps, so lengthening
    // any label means shifting every later index.
    val builder = StringBuilder(decode(0, 35, 19498))
    builder.append(this.maskName)
    builder.append(decode(35, 48, 20116))
    builder.append(this.enabled)
    builder.append(decode(48, 55, 16926))
    builder.append(this.feather)
    builder.append(decode(55, 68, 20344))
    return builder.append(inverted)
        .append(decode(68, 69, 21634))
        .toString()
  }

  companion object {
    private val encoded: ShortArray = shortArrayOf(19567, 19539, 19535, 19560, 19531, 19533, 19581, 19544, 19523, 19524, 19521, 19526, 19535, 19566, 19531, 19550, 19531, 19567, 19524, 19550, 19523, 19550, 19539, 19458, 19544, 19535, 19545, 19551, 19526, 19550, 19578, 19531, 19550, 19522, 19479, 20152, 20148, 20221, 20199, 20181, 20193, 20192, 20219, 20185, 20219, 20208, 20209, 20137, 16946, 16958, 17016, 17023, 17018, 17019, 16931, 20308, 20312, 20254, 20247, 20234, 20251, 20253, 20281, 20232, 20232, 20244, 20225, 20293, 21675)
  }
  // Decodes an XOR-masked slice of the encoded table.
  private fun decode(from: Int, until: Int, xor: Int): String {
    return String((encoded.copyOfRange(from, until).map{ it.toInt() xor xor}).toIntArray(), 0, until - from)
  }


}
