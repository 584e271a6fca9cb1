/*
 * Rebuilds four strings at class load and exposes them, in slice order, in the public strings
 * array.
 */
package app.media;

public abstract class StringTableK {
   private static short[] encoded = {7271, 7264, 7266, 7268, 7262, 7269, 7268, 7285, 7268, 7266, 7285, 7278, 7283, 7262, 7276, 7278, 7269, 7268, 7277, 7215, 7267, 7272, 7279, 8149, 8146, 8144, 8150, 8172, 8135, 8129, 8146, 8144, 8152, 8150, 8129, 8172, 8158, 8156, 8151, 8150, 8159, 8093, 8145, 8154, 8157, 12247, 12244, 12240, 12229, 12228, 12227, 12244, 12226, 12270, 12252, 12254, 12245, 12244, 12253, 12191, 12243, 12248, 12255, 2068, 2048, 2057, 2107, 2057, 2065, 2056, 2064, 2061, 2070, 2049, 2071, 2122, 2054, 2061, 2058};
   /**
    * Slices 0-23, 23-45, 45-63 and 63-79 give strings of 23, 22, 18 and 16 characters. Each slice
    * has its own mask, so the same character can appear as different shorts in different slices.
    */
   public static final String[] strings = new String[]{decode(0, 23, 7169), decode(23, 45, 8115), decode(45, 63, 12209), decode(63, 79, 2148)};

   /**
    * Character i is encoded[start + i] XOR key, cast to char.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
