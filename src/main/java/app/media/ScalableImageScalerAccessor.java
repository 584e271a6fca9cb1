/*
 * A singleton mutable property reference that reads and writes the scaler field of a
 * ScalableImageView. The constructor registers the owner class, two decoded slices and flag 0. The
 * get and set methods cast the target to ScalableImageView, so any other target throws
 * ClassCastException.
 */
package app.media;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ScalableImageScalerAccessor extends MutablePropertyReference1Impl {
   private static short[] encodedStrings = {8990, 8988, 8973, 9001, 8988, 8971, 8991, 9021, 8984, 8973, 8984, 9013, 8976, 8970,
           8973, 8988, 8983, 8988, 8971, 9041, 9040, 9013, 8986, 8982, 8980, 9046, 8991, 8984, 8986, 8988, 8987, 8982,
           8982, 8978, 9046, 8991, 8971, 8988, 8970, 8986, 8982, 9046, 8972, 8976, 9046, 8986, 8982, 8980, 8980, 8982,
           8983, 9046, 9008, 8980, 8984, 8990, 8988, 9001, 8988, 8971, 8991, 9021, 8984, 8973, 8984, 9013, 8976, 8970,
           8973, 8988, 8983, 8988, 8971, 9026, 3961, 3948, 3963, 3951, 3917, 3944, 3965, 3944, 3909, 3936, 3962, 3965,
           3948, 3943, 3948, 3963};
   /**
    * A single shared instance; calls on different views do not interfere, because every value
    * lives in the target.
    */
   public static final ScalableImageScalerAccessor INSTANCE = new ScalableImageScalerAccessor();

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Slices 74–90 and 0–74 are decoded with different keys, and the output has end minus start
      // chars.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ScalableImageScalerAccessor() {
      super(ScalableImageView.class, decodeString(74, 90, 3849), decodeString(0, 74, 9081), 0);
   }

   @Override
   public void set(Object target, Object value) {
      ((ScalableImageView)target).scaler = (ImageScaler)value;
   }

   /**
    * Returns the current field value without copying it.
    */
   public Object get(Object target) {
      return ((ScalableImageView)target).scaler;
   }
}
