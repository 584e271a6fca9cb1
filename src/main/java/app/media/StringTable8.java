/*
 * Builds a StringEncoder at class load from a five-slot array and a decoded value passed to
 * withValueAt with index 4.
 */
package app.media;

public abstract class StringTable8 {
   private static short[] encoded = {1330, 6643, 7096, 5915, 5911};
   public static final StringEncoder strings;

   static {
      // Only slots 1 to 3 are set below, one character each; slots 0 and 4 keep newStringArray's
      // contents.
      String[] values = ArrayBuilder.newStringArray(5);
      values[1] = decode(0, 1, 1346);
      values[2] = decode(1, 2, 6528);
      values[3] = decode(2, 3, 7114);
      // This value takes the last two shorts, indices 3 and 4.
      strings = StringEncoder.withValueAt(decode(3, 5, 6003), values, 4);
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
