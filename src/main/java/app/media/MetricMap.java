/*
 * Fills a public static map from nine string keys to Threshold objects when the class loads. Each
 * Threshold pairs a range constant from SharedConstants with a float. The first seven use
 * LOW_RANGE, with values rising from 0.694 to 20.7. The last two use HIGH_RANGE, with 83.33 and
 * 120.0. Keys come from decode over back-to-back slices of encoded, covering indices 0 to 59.
 */
package app.media;

import java.util.Map;

public abstract class MetricMap {
   private static short[] encoded = {273, 273, 324, 282, 260, 264, 261, 261, 2505, 2460, 2498, 2524, 2512, 2525, 2525, 3864, 3846, 3850, 3847, 3847, 12262, 12270, 12271, 12258, 12286, 12262, 1797, 1800, 1819, 1806, 1804, 6563, 6646, 6583, 6586, 6569, 6588, 6590, 6020, 6020, 6097, 6032, 6045, 6030, 6043, 6041, 4157, 4131, 4143, 4130, 4130, 4139, 4156, 2885, 2888, 2907, 2894, 2892, 2907};
   /**
    * The initial size argument 9 matches the nine entries put below.
    */
   public static final Map metrics = ExceptionFactory2.newHashMap(9);

   static {
      // unit is shared by the first seven entries; only the reassignment below changes it.
      Integer unit = SharedConstants.LOW_RANGE;
      Threshold threshold = new Threshold(unit, 0.694F);
      // Indices 0 to 7 give an eight-character key. Later slices give 7, 5, 6, 5, 7, 8, 7 and 6
      // characters.
      String key = decode(0, 8, 361);
      metrics.put(key, threshold);
      // A new Threshold is built for each key; the local variable is reused only as a temporary.
      threshold = new Threshold(unit, 0.833F);
      key = decode(8, 15, 2481);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 10.0F);
      key = decode(15, 20, 3947);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 12.0F);
      key = decode(20, 26, 12171);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 14.4F);
      key = decode(26, 31, 1897);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 17.3F);
      key = decode(31, 38, 6619);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 20.7F);
      key = decode(38, 46, 6140);
      metrics.put(key, threshold);
      // Because unit switches here, only the last two entries carry HIGH_RANGE. Moving this line
      // would change which thresholds belong to which range.
      unit = SharedConstants.HIGH_RANGE;
      threshold = new Threshold(unit, 83.33F);
      key = decode(46, 53, 4174);
      metrics.put(key, threshold);
      threshold = new Threshold(unit, 120.0F);
      key = decode(53, 59, 2857);
      metrics.put(key, threshold);
   }

   /**
    * Builds a string of end - start chars by XOR-ing each encoded short in [start, end) with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
