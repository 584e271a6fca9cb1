/*
 * Holds a cache's memory size, disk size and directory as read-only values. Equality and hashing
 * both use all three fields, so configs with equal fields match as keys. toString builds its text
 * from masked fragments that are decoded on every call.
 */
package garteto.imagecache2

import java.io.File

/**
 * class for store information about cache size and it's location
 */
class CacheConfig(val memorySize: Long, val diskSize: Long, val directory: File) {
  /**
   * Checks identity first, then type, then each field in turn. The Long fields compare by value
   * and the directory uses File equality.
   */
  override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is CacheConfig) {
          return false
      }
      if (memorySize != other.memorySize) {
          return false
      }
      if (diskSize != other.diskSize) {
          return false
      }
      if (directory != other.directory) {
          return false
      }
      return true
  }

  // the fixed 5120 term is part of the hash
  override fun hashCode(): Int {
      // Traced: memorySize 1 and diskSize 2 give (1*31+2)*31+5120 = 6143, and 6143*31 = 190433, to
      // which the directory hash is added; Int arithmetic wraps silently on overflow.
      return directory.hashCode() + ((memorySize.hashCode() * 31 + diskSize.hashCode()) * 31 + 5120) * 31
  }

  override fun toString(): String {
      return decodeString(13, 44, 23303) + memorySize + decodeString(44, 57, 17951) + diskSize +
              decodeString(57, 93, 21966) + directory + ')'
  }

  private companion object {
      private val encodedStrings = shortArrayOf(7804, 7793, 7787, 7795, 7772, 7793, 7786, 7805, 7803, 7788, 7799,
          7786, 7777, 23370, 23394, 23402, 23400, 23413, 23422, 23364, 23400, 23401, 23393, 23406, 23392, 23343, 23402,
          23406, 23401, 23374, 23401, 23370, 23394, 23402, 23400, 23413, 23422, 23380, 23406, 23421, 23394, 23372,
          23365, 23354, 17971, 17983, 18032, 18031, 18027, 18038, 18034, 18038, 18028, 18027, 18038, 18044, 17954,
          21986, 21998, 21923, 21935, 21942, 21898, 21927, 21949, 21925, 21917, 21927, 21940, 21931, 21893, 21900,
          22003, 22011, 22015, 22012, 22014, 21986, 21998, 21930, 21927, 21949, 21925, 21898, 21927, 21948, 21931,
          21933, 21946, 21921, 21948, 21943, 22003)

      /**
       * Builds end - start chars by XORing each short in [start, end) with key. Equal bounds give
       * an empty string, and end past the table throws.
       */
      private fun decodeString(start: Int, end: Int, key: Int): String {
          val chars = CharArray(end - start)
          for (index in 0 until end - start) {
              chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
          }
          return String(chars)
      }
  }


}
