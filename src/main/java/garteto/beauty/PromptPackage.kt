/*
 * Pairs a list of package id strings with the PromptCategories parsed alongside them, and is used
 * as one value of AppConfig.promptPackages. equals, hashCode and toString all cover both
 * properties.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

class PromptPackage {
   @SerializedName("packageIds")
   var packageIds: List<String>? = null; private set

   @SerializedName("prompts")
   var prompts: PromptCategories? = null; private set

   override fun equals(other: Any?): Boolean{
      if (this === other) return true
      if (other !is PromptPackage) return false

      if (packageIds != other.packageIds) return false
      if (prompts != other.prompts) return false

      return true
   }

   /**
    * With both properties null, the result is 0. With only prompts set, the result equals
    * prompts.hashCode(), since 31 * 0 adds nothing.
    */
   override fun hashCode(): Int{
      var result = packageIds?.hashCode() ?: 0
      result = 31 * result + (prompts?.hashCode() ?: 0)
      return result
   }

   override fun toString(): String = decode(0, 23, 16539).plus(packageIds).plus(decode(23, 33, 20732)).plus(prompts)
      .plus(decode(33, 34, 18330))

   private companion object {
      // XOR-encoded text used by toString
      private val ENCODED = shortArrayOf(16587, 16634, 16632, 16624, 16634, 16636, 16638, 16587, 16634, 16617, 16634,
         16630, 16563, 16619, 16634, 16632, 16624, 16634, 16636, 16638, 16594, 16639, 16550, 20688, 20700, 20620, 20622,
         20627, 20625, 20620, 20616, 20623, 20673, 18355)

      // Narrows each XORed value to a Char. The three ranges toString uses are 0-23, 23-33 and
      // 33-34.
      private fun decode(start: Int, end: Int, key: Int): String {
         val chars = CharArray(end - start)
         for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
         }
         return String(chars)
      }
   }
}
