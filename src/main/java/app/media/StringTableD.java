/*
 * Builds a StringEncoder at class load from a four-slot array and a decoded value passed to
 * withValueAt with index 3.
 */
package app.media;

public abstract class StringTableD {
   private static short[] encoded = {5493, 5490, 5496, 7852, 7860, 5183, 5171};
   /**
    * Unlike its sibling tables, this field is not final, so code elsewhere can reassign it after
    * class load.
    */
   public static StringEncoder strings;

   static {
      String[] values = ArrayBuilder.newStringArray(4);
      // Slot 1 gets three characters and slot 2 gets two; slots 0 and 3 are not assigned here.
      values[1] = decode(0, 3, 5404);
      values[2] = decode(3, 5, 7879);
      strings = StringEncoder.withValueAt(decode(5, 7, 5207), values, 3);
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
