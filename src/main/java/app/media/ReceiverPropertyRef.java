/*
 * The owner class, the decoded slices and the branch taken in get all follow from the same variant
 * test, so the receiver passed in must be of the type that variant expects. The trailing 0 is
 * forwarded unchanged to FlaggedPropertyRef.
 */
package app.media;

/**
 * Property reference with two receivers. A nonzero variant reads AvatarViewerModel.enabled, and zero reads
 * the simple name of a TypeId.
 */
public class ReceiverPropertyRef extends FlaggedPropertyRef {
   private static short[] encodedStrings = {10087, 10109, 10051, 10040, 10061, 10081, 10080, 10088, 10087, 10089, 10022, 10023,
           10068, 655, 661, 683, 720, 677, 649, 648, 640, 655, 641, 9373, 9375, 9358, 9385, 9363, 9367, 9354, 9366,
           9375, 9396, 9371, 9367, 9375, 9426, 9427, 9398, 9360, 9371, 9356, 9371, 9429, 9366, 9371, 9364, 9373, 9429,
           9385, 9358, 9352, 9363, 9364, 9373, 9409, 8059, 8033, 8037, 8056, 8036, 8045, 8006, 8041, 8037, 8045};
   /**
    * Only zero versus nonzero is tested; the value is never otherwise interpreted.
    */
   public final int variant;

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Each slice uses its own key, and the result has exactly end minus start chars.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ReceiverPropertyRef(Object receiver, int variant) {
      // The nonzero variant uses slices 13–23 and 0–13, and zero uses slices 56–66 and 23–56, each
      // with a different key.
      super(variant != 0 ? AvatarViewerModel.class : TypeId.class, receiver, variant != 0 ? decodeString(13, 23, 742) : decodeString(56, 66, 7944), variant != 0 ? decodeString(0, 13, 9998) : decodeString(23, 56, 9466), 0);
      this.variant = variant;
   }

   public Object get() {
      int variant = this.variant;
      // The receiver is read once and cast per branch; one that does not match the variant throws
      // ClassCastException.
      Object receiver = ((ReceiverBase)(Object)this).receiver;
      if (variant != 0) {
         return ((AvatarViewerModel)receiver).enabled;
      }
      return ((TypeId)receiver).getSimpleName();
   }
}
