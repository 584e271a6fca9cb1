/*
 * Builds a StringEncoder at class load from a three-slot array, with only slot 1 filled, and a
 * decoded value passed to withValueAt with index 2.
 */
package app.media;

public abstract class StringTable6 {
   private static short[] encoded = {3285, 3285, 1541, 1545};
   public static final StringEncoder strings;

   static {
      String[] values = ArrayBuilder.newStringArray(3);
      // Two characters from indices 0 and 1; the extra value uses indices 2 and 3.
      values[1] = decode(0, 2, 3256);
      strings = StringEncoder.withValueAt(decode(2, 4, 1645), values, 2);
   }

   /**
    * One char per encoded short, XOR-ed with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
