/*
 * Builds a StringEncoder at class load from a three-slot array with slot 1 filled, and a decoded
 * value passed to withValueAt with index 2.
 */
package app.media;

public abstract class StringTableC {
   private static short[] encoded = {275, 287, 1462, 1451};
   public static final StringEncoder strings;

   static {
      String[] values = ArrayBuilder.newStringArray(3);
      // Two characters from indices 0 and 1; slots 0 and 2 are not assigned here.
      values[1] = decode(0, 2, 379);
      strings = StringEncoder.withValueAt(decode(2, 4, 1503), values, 2);
   }

   /**
    * One char per short, XOR-ed with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
