/*
 * Fills a public static map from string keys to Category constants once, when the class loads.
 * Each key is rebuilt by decode, which XORs a slice of the shared encoded array with a per-key
 * mask. The static block then puts the key into categories. The ten slices run back to back from
 * index 0 to 76, so each encoded value belongs to exactly one key.
 */
package app.media;

import java.util.Map;

public abstract class CategoryMap {
   /**
    * Masked characters for all ten keys; each short becomes one char after the XOR in decode.
    */
   private static short[] encoded = {4497, 4496, 4497, 4506, 4528, 4485, 4513, 4518, 4497, 4485, 4513, 4518, 5254, 5299, 5271, 5274, 5287, 5299, 5271, 5264, 10253, 10296, 10260, 10253, 10284, 10296, 10268, 10267, 6042, 6063, 6027, 6028, 6075, 6063, 6027, 6022, 11901, 11848, 11884, 11873, 11868, 11848, 11884, 11873, 8173, 8152, 8180, 8173, 8140, 8152, 8188, 8177, 2060, 2105, 2077, 2074, 2093, 2105, 2069, 2060, 4919, 4866, 4902, 4907, 4886, 4866, 4910, 4919, 7881, 7932, 7888, 7881, 7912, 7932, 7888, 7881};
   /**
    * The initial size argument 10 matches the ten entries the static block adds; the puts below
    * show the returned map accepts additions.
    */
   public static final Map categories = ExceptionFactory2.newHashMap(10);

   static {
      // The first key spans only indices 0 to 3 (four characters); every later key spans eight.
      String key = decode(0, 4, 4607);
      Category category = Category.FIRST;
      categories.put(key, category);
      key = decode(4, 12, 4552);
      category = Category.TENTH;
      categories.put(key, category);
      key = decode(12, 20, 5374);
      category = Category.SEVENTH;
      categories.put(key, category);
      key = decode(20, 28, 10357);
      category = Category.FOURTH;
      categories.put(key, category);
      key = decode(28, 36, 6114);
      category = Category.NINTH;
      categories.put(key, category);
      key = decode(36, 44, 11781);
      category = Category.SIXTH;
      categories.put(key, category);
      key = decode(44, 52, 8085);
      category = Category.THIRD;
      categories.put(key, category);
      key = decode(52, 60, 2164);
      category = Category.EIGHTH;
      categories.put(key, category);
      key = decode(60, 68, 4943);
      category = Category.FIFTH;
      categories.put(key, category);
      key = decode(68, 76, 7857);
      category = Category.SECOND;
      categories.put(key, category);
   }

   /**
    * Returns end - start characters, where character i is encoded[start + i] XOR key, cast to
    * char. For example, decode(4, 12, ...) reads indices 4 through 11 and yields eight characters.
    * Needs 0 <= start <= end <= encoded.length; otherwise the array access or allocation throws.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
