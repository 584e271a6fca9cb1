/*
 * Builds a StringEncoder at class load from a five-slot array and a decoded value passed to
 * withValueAt with index 4.
 */
package app.media;

public abstract class StringTable9 {
   private static short[] encoded = {10406, 5845, 11206, 11200, 11253, 11257};
   public static final StringEncoder strings;

   static {
      // Slots 1 and 2 get one character each and slot 3 gets two; slots 0 and 4 are not assigned
      // here.
      String[] values = ArrayBuilder.newStringArray(5);
      values[1] = decode(0, 1, 10437);
      values[2] = decode(1, 2, 5818);
      values[3] = decode(2, 4, 11186);
      // Uses indices 4 and 5, the last two encoded values.
      strings = StringEncoder.withValueAt(decode(4, 6, 11165), values, 4);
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
