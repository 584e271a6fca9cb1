/*
 * A bound property reference whose variant chooses the receiver type. With a nonzero variant it
 * reads the layoutDirection field of a DirectionHolder; with zero it calls getLayoutDirection on
 * an AndroidComposeView. The constructor passes the matching class and decoded slices to
 * BoundPropertyRef, and get casts the stored receiver the same way.
 */
package app.media;

import androidx.compose.ui.platform.AndroidComposeView;

public class LayoutDirectionRef extends BoundPropertyRef {
   private static short[] encodedStrings = {2063, 2061, 2076, 2108, 2074, 2061, 2061, 2107, 2076, 2057, 2076, 2061, 2112, 2113,
           2084, 2059, 2055, 2053, 2119, 2062, 2057, 2059, 2061, 2058, 2055, 2055, 2051, 2119, 2052, 2049, 2076, 2048,
           2055, 2119, 2108, 2074, 2061, 2061, 2107, 2076, 2057, 2076, 2061, 2131, 152, 158, 137, 137, 191, 152, 141,
           152, 137, 5677, 5679, 5694, 5638, 5675, 5683, 5669, 5695, 5694, 5646, 5667, 5688, 5679, 5673, 5694, 5667,
           5669, 5668, 5730, 5731, 5638, 5675, 5668, 5678, 5688, 5669, 5667, 5678, 5682, 5733, 5673, 5669, 5671, 5690,
           5669, 5689, 5679, 5733, 5695, 5667, 5733, 5695, 5668, 5667, 5694, 5733, 5638, 5675, 5683, 5669, 5695, 5694,
           5646, 5667, 5688, 5679, 5673, 5694, 5667, 5669, 5668, 5745, 6012, 6001, 5993, 6015, 5989, 5988, 5972, 6009,
           5986, 6005, 6003, 5988, 6009, 6015, 6014};
   /**
    * Only zero versus nonzero matters; the receiver must match, or the cast in get throws
    * ClassCastException.
    */
   public final int variant;

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Each slice uses its own key, so a start, end and key taken from different calls produce a
      // different string.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public LayoutDirectionRef(Object receiver, int variant) {
      // One variant test picks the owner class and both decoded slices, keeping all three
      // consistent with the branch get takes.
      super(variant != 0 ? DirectionHolder.class : AndroidComposeView.class, receiver, variant != 0 ? decodeString(44, 53, 236) : decodeString(115, 130, 5904), variant != 0 ? decodeString(0, 44, 2152) : decodeString(53, 115, 5706));
      this.variant = variant;
   }

   public Object get() {
      // The receiver is read from ReceiverBase on each call, so get reflects the receiver's
      // current direction rather than a cached value.
      return this.variant != 0 ? ((DirectionHolder)((ReceiverBase)(Object)this).receiver).layoutDirection : ((AndroidComposeView)((ReceiverBase)(Object)this).receiver).getLayoutDirection();
   }
}
