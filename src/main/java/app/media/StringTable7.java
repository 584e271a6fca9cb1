/*
 * Builds a StringEncoder at class load from an eleven-slot array and a decoded value passed to
 * withValueAt with index 10.
 */
package app.media;

public abstract class StringTable7 {
   private static short[] encoded = {779, 769, 5846, 5842, 10288, 6405, 11006, 10979, 1324, 1328, 4634, 4609, 1232, 1226, 6842, 6838, 8027};
   public static final StringEncoder strings;

   static {
      // Slots 1 to 9 are filled below; slots 0 and 10 keep what newStringArray supplies.
      String[] values = ArrayBuilder.newStringArray(11);
      values[1] = decode(0, 2, 888);
      values[2] = decode(2, 4, 5798);
      // Slots 3 and 4 take one character each; the other filled slots take two.
      values[3] = decode(4, 5, 10304);
      values[4] = decode(5, 6, 6519);
      values[5] = decode(6, 8, 10897);
      values[6] = decode(8, 10, 1347);
      values[7] = decode(10, 12, 4723);
      values[8] = decode(12, 14, 1209);
      values[9] = decode(14, 16, 6866);
      // The final value uses the last encoded short, index 16, so the slices cover all 17 values.
      strings = StringEncoder.withValueAt(decode(16, 17, 7999), values, 10);
   }

   /**
    * XORs encoded[start..end) with key into a string of that length.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
