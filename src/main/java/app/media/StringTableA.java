/*
 * Builds a StringEncoder at class load from a three-slot array, with only slot 1 filled by one
 * character, and a two-character value passed to withValueAt with index 2.
 */
package app.media;

public abstract class StringTableA {
   private static short[] encoded = {3271, 11936, 11948};
   public static final StringEncoder strings;

   static {
      // Slots 0 and 2 keep what newStringArray supplies.
      String[] values = ArrayBuilder.newStringArray(3);
      values[1] = decode(0, 1, 3253);
      strings = StringEncoder.withValueAt(decode(1, 3, 11976), values, 2);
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
