/*
 * Rebuilds four strings at class load and exposes them in the public strings array, in slice
 * order.
 */
package app.media;

public abstract class StringTable0 {
   /**
    * Slices 0-8, 8-18, 18-28 and 28-34 give strings of 8, 10, 10 and 6 characters.
    */
   private static short[] encoded = {10955, 10956, 10969, 10966, 10972, 10969, 10954, 10972, 3063, 3061, 3061, 3059, 3066, 3059, 3044, 3063, 3042, 3059, 11756, 11757, 11755, 11757, 11748, 11757, 11770, 11753, 11772, 11757, 2274, 2279, 2272, 2283, 2287, 2300};
   public static String[] strings = new String[]{decode(0, 8, 10936), decode(8, 18, 2966), decode(18, 28, 11656), decode(28, 34, 2190)};

   /**
    * Character i is encoded[start + i] XOR key, cast to char.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
