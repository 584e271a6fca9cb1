/*
 * A singleton mutable property reference for the untyped value field of a ScalableImageView. The
 * constructor registers the owner class, two decoded slices and flag 0. The get and set methods
 * cast only the target.
 */
package app.media;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ScalableImageValueAccessor extends MutablePropertyReference1Impl {
   private static short[] encodedStrings = {5456, 5458, 5443, 5492, 5462, 5467, 5467, 5458, 5445, 5492, 5464, 5465, 5443, 5458,
           5455, 5443, 5407, 5406, 5499, 5469, 5462, 5441, 5462, 5400, 5467, 5462, 5465, 5456, 5400, 5496, 5461, 5469,
           5458, 5460, 5443, 5388, 9832, 9834, 9831, 9831, 9838, 9849, 9800, 9828, 9829, 9855, 9838, 9843, 9855};
   /**
    * A shared instance; all state stays in the views it is applied to.
    */
   public static final ScalableImageValueAccessor INSTANCE = new ScalableImageValueAccessor();

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Slices 36–49 and 0–36 use different keys.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ScalableImageValueAccessor() {
      super(ScalableImageView.class, decodeString(36, 49, 9739), decodeString(0, 36, 5431), 0);
   }

   @Override
   public void set(Object target, Object value) {
      ((ScalableImageView)target).value = value;
   }

   /**
    * Returns exactly what set last stored on that view.
    */
   public Object get(Object target) {
      return ((ScalableImageView)target).value;
   }
}
