/*
 * Pairs a list of names with a list of items of any element type. It is built directly through its
 * constructor rather than parsed. Both lists are public Java fields, and equals and hashCode
 * compare names first, then items.
 */
package garteto.beauty

/**
 * Items of any type are compared through their own equals, and order matters in both lists.
 */
class PromptSelection (@JvmField val items: ArrayList<*>, @JvmField val names: List<String>) {
   override fun equals(other: Any?): Boolean{
      if (this === other) return true
      if (other !is PromptSelection) return false

      if (names != other.names) return false
      if (items != other.items) return false

      return true
   }

   override fun hashCode(): Int{
      var result = names.hashCode()
      result = 31 * result + items.hashCode()
      return result
   }

   /**
    * Builds the text in a StringBuilder from a decoded label, the names list, a second label, the
    * items list and a closing one-character slice.
    */
   override fun toString(): String {
      val sb = StringBuilder(decode(10, 31, 21685))
      sb.append(names)
      sb.append(decode(31, 41, 17538)).append(items).append(decode(41, 42, 18940))
      return sb.toString()
   }

   private companion object {
      // XOR-encoded text used by toString
      private val ENCODED = shortArrayOf(5024, 5037, 5050, 3767, 3765, 3752, 3754, 3767, 3763, 3764, 21733, 21716,
         21718, 21726, 21716, 21714, 21712, 21733, 21716, 21703, 21716, 21720, 21745, 21716, 21697, 21716, 21661, 21724,
         21713, 21702, 21640, 17582, 17570, 17650, 17648, 17645, 17647, 17650, 17654, 17649, 17599, 18901)

      private fun decode(start: Int, end: Int, key: Int): String {
         val chars = CharArray(end - start)
         for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
         }
         return String(chars)
      }
   }
}
