/*
 * Builds a StringEncoder at class load from a four-slot array and one more decoded value, passing
 * both to withValueAt with index 3.
 */
package app.media;

public abstract class StringTable5 {
   private static short[] encoded = {4370, 4402, 4373, 4377, 4381, 4376, 4365, 4082, 4058, 4085, 4089, 4081, 3533, 3576, 3551, 3538, 3527, 3534, 2457, 2443, 2459, 2461, 2454, 2444};
   public static final StringEncoder strings;

   static {
      // A plain new String[4] starts all null, so slot 3, never assigned here, stays null.
      String[] values = new String[4];
      // The slots hold 7, 5 and 6 characters, from indices 0-7, 7-12 and 12-18; the final value
      // uses 18-24.
      values[0] = decode(0, 7, 4468);
      values[1] = decode(7, 12, 3988);
      values[2] = decode(12, 18, 3499);
      strings = StringEncoder.withValueAt(decode(18, 24, 2552), values, 3);
   }

   /**
    * XORs each short in [start, end) with key to produce one char.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
