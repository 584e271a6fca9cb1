/*
 * Builds a StringEncoder at class load from a six-slot array and a decoded value passed to
 * withValueAt with index 5.
 */
package app.media;

public abstract class StringTableE {
   private static short[] encoded = {1018, 4797, 10807, 6051, 6048, 2695, 12272, 12284};
   public static final StringEncoder strings;

   static {
      // A plain new String[6] starts all null; slots 0 to 4 are set below, so slot 5 stays null.
      String[] values = new String[6];
      values[0] = decode(0, 1, 905);
      values[1] = decode(1, 2, 4824);
      values[2] = decode(2, 3, 10840);
      // Only slot 3 takes two characters; slots 0, 1, 2 and 4 take one each.
      values[3] = decode(3, 5, 6093);
      values[4] = decode(5, 6, 2794);
      strings = StringEncoder.withValueAt(decode(6, 8, 12184), values, 5);
   }

   /**
    * XORs each short in [start, end) with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
