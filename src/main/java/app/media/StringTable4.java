/*
 * Builds a StringEncoder at class load from a five-slot array and one more decoded value, passing
 * both to withValueAt with index 4.
 */
package app.media;

public abstract class StringTable4 {
   private static short[] encoded = {504, 11384, 842, 838, 7460};
   public static final StringEncoder strings;

   static {
      // Slots 1 to 3 are filled below; slots 0 and 4 keep whatever newStringArray put there.
      String[] values = ArrayBuilder.newStringArray(5);
      values[1] = decode(0, 1, 392);
      values[2] = decode(1, 2, 11275);
      // This slot takes two characters (indices 2 and 3); the others take one.
      values[3] = decode(2, 4, 802);
      strings = StringEncoder.withValueAt(decode(4, 5, 7488), values, 4);
   }

   /**
    * Returns end - start characters from the masked slice.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
