/*
 * Holds one result entry: an optional count plus title, subtitle, image URL and link URL strings.
 * Each value is copied from the constructor into a read-only public Java field. equals and
 * hashCode cover all five fields, and toString joins decoded labels with the values.
 */
package garteto.beauty

/**
 * Any argument may be null. Nothing is checked or defaulted, so a null goes straight into the
 * field.
 */
class ResultInfo(count: Int?,title: String?,subtitle: String?,imageUrl: String?,linkUrl: String?) {
   @JvmField val count : Int? = count
   @JvmField val title : String? = title
   @JvmField val subtitle : String? = subtitle
   @JvmField val imageUrl : String? = imageUrl
   @JvmField val linkUrl : String? = linkUrl

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResultInfo) return false

      // The comparison order differs from the constructor order. Only the set of fields compared
      // has to match hashCode.
      if (title != other.title) return false
      if (subtitle != other.subtitle) return false
      if (count != other.count) return false
      if (imageUrl != other.imageUrl) return false
      if (linkUrl != other.linkUrl) return false

      return true
   }

   /**
    * For example, with count = 2 and every string null: 0 after title, 0 after subtitle, 2 after
    * count, 31 * 2 = 62 after imageUrl, and 31 * 62 = 1922 after linkUrl.
    */
   override fun hashCode(): Int {
      var result = title?.hashCode() ?: 0
      result = 31 * result + (subtitle?.hashCode() ?: 0)
      result = 31 * result + (count?.hashCode() ?: 0)
      result = 31 * result + (imageUrl?.hashCode() ?: 0)
      result = 31 * result + (linkUrl?.hashCode() ?: 0)
      return result
   }

   /**
    * Appends title, subtitle, count, imageUrl and linkUrl, in that order, each after its decoded
    * label. A null value is written as the text null.
    */
   override fun toString(): String {
      val sb = StringBuilder(decode(0, 24, 20068))
      sb.append(title)
      sb.append(decode(24, 41, 23190)).append(subtitle)
      sb.append(decode(41, 49, 23893)).append(count)
      sb.append(decode(49, 56, 17720)).append(imageUrl)
      sb.append(decode(56, 67, 29281)).append(linkUrl)
      sb.append(decode(67, 68, 22981))
      return sb.toString()
   }

   private companion object {
      // XOR-encoded text used by toString
      private val ENCODED = shortArrayOf(20020, 19990, 19979, 19977, 19988, 19984, 19991, 20020, 19973, 19990, 19973,
         19977, 20000, 19973, 19984, 19973, 20044, 19988, 19990, 19979, 19977, 19988, 19984, 20057, 23226, 23222, 23288,
         23283, 23281, 23287, 23266, 23295, 23264, 23283, 23238, 23268, 23289, 23291, 23270, 23266, 23211, 23929, 23925,
         23862, 23866, 23840, 23867, 23841, 23912, 17684, 17688, 17750, 17753, 17749, 17757, 17669, 29261, 29249, 29190,
         29188, 29199, 29189, 29188, 29203, 29224, 29189, 29276, 23020)

      /**
       * Returns end - start characters, each being ENCODED[start + index] XORed with key. The
       * ranges toString uses run from 0-24 to 67-68 with no gaps.
       */
      private fun decode(start: Int, end: Int, key: Int): String {
         val chars = CharArray(end - start)
         for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
         }
         return String(chars)
      }
   }
}
