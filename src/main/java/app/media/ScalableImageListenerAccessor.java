/*
 * A singleton mutable property reference that reads and writes the listener field of a
 * ScalableImageView. The constructor registers ScalableImageView as owner along with two decoded
 * slices and flag 0. Both get and set cast the target directly, with no checks of their own.
 */
package app.media;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ScalableImageListenerAccessor extends MutablePropertyReference1Impl {
   private static short[] encodedStrings = {2820, 2822, 2839, 2858, 2830, 2818, 2820, 2822, 2863, 2826, 2832, 2839, 2822, 2829,
           2822, 2833, 2891, 2890, 2863, 2816, 2828, 2830, 2892, 2821, 2818, 2816, 2822, 2817, 2828, 2828, 2824, 2892,
           2821, 2833, 2822, 2832, 2816, 2828, 2892, 2837, 2826, 2839, 2828, 2892, 2831, 2826, 2832, 2839, 2822, 2829,
           2822, 2833, 2892, 2858, 2830, 2818, 2820, 2822, 2863, 2826, 2832, 2839, 2822, 2829, 2822, 2833, 2904, 1313,
           1317, 1321, 1327, 1325, 1284, 1313, 1339, 1340, 1325, 1318, 1325, 1338};
   /**
    * A single shared instance; it has no state of its own beyond what the superclass holds.
    */
   public static final ScalableImageListenerAccessor INSTANCE = new ScalableImageListenerAccessor();

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Slices 67–80 and 0–67 are decoded with different keys, and the result length is end minus
      // start.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ScalableImageListenerAccessor() {
      super(ScalableImageView.class, decodeString(67, 80, 1352), decodeString(0, 67, 2915), 0);
   }

   @Override
   public void set(Object target, Object value) {
      ((ScalableImageView)target).listener = (ImageListener)value;
   }

   /**
    * Returns the field as stored, including null when set was given null.
    */
   public Object get(Object target) {
      return ((ScalableImageView)target).listener;
   }
}
