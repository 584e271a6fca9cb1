/*
 * Builds a StringEncoder at class load from a six-slot array and a decoded value passed to
 * withValueAt with index 5.
 */
package app.media;

public abstract class StringTableB {
   private static short[] encoded = {6647, 11040, 705, 718, 715, 715, 738, 713, 710, 709, 715, 706, 707, 5830, 2551, 2555};
   public static final StringEncoder strings;

   static {
      // Slots 1 to 4 are filled below; slots 0 and 5 are not assigned here.
      String[] values = ArrayBuilder.newStringArray(6);
      values[1] = decode(0, 1, 6548);
      values[2] = decode(1, 2, 11087);
      // This slot is the longest, at eleven characters from indices 2 to 12; the neighbouring
      // slots take one each.
      values[3] = decode(2, 13, 679);
      values[4] = decode(13, 14, 5812);
      // Uses indices 14 and 15, the last two encoded values.
      strings = StringEncoder.withValueAt(decode(14, 16, 2463), values, 5);
   }

   /**
    * XORs encoded[start..end) with key into a string.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
