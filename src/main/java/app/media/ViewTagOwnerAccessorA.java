/*
 * A singleton property reference that stores its value as a keyed tag on an Android View. The get
 * method returns whatever set last stored under the same key, or null if nothing was stored. The
 * constructor registers ViewTagOwner as owner, with two decoded slices and flag 1, but get and set
 * cast the target to View.
 */
package app.media;

import android.view.View;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ViewTagOwnerAccessorA extends MutablePropertyReference1Impl {
   private static short[] encodedStrings = {1696, 1698, 1715, 1678, 1706, 1702, 1696, 1698, 1672, 1719, 1715, 1710, 1704, 1705,
           1716, 1683, 1702, 1696, 1775, 1675, 1702, 1705, 1699, 1717, 1704, 1710, 1699, 1768, 1712, 1710, 1699, 1696,
           1698, 1715, 1768, 1678, 1706, 1702, 1696, 1698, 1681, 1710, 1698, 1712, 1788, 1774, 1675, 1700, 1704, 1706,
           1768, 1697, 1702, 1700, 1698, 1701, 1704, 1704, 1708, 1768, 1697, 1717, 1698, 1716, 1700, 1704, 1768, 1713,
           1710, 1715, 1704, 1768, 1704, 1719, 1715, 1710, 1704, 1705, 1716, 1768, 1678, 1706, 1702, 1696, 1698, 1672,
           1719, 1715, 1710, 1704, 1705, 1716, 1788, 9068, 9064, 9060, 9058, 9056, 9034, 9077, 9073, 9068, 9066, 9067,
           9078, 9041, 9060, 9058};
   /**
    * A shared instance; the values live on each view, not in this object.
    */
   public static final ViewTagOwnerAccessorA INSTANCE = new ViewTagOwnerAccessorA();

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Slices 93–108 and 0–93 use different keys.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ViewTagOwnerAccessorA() {
      super(ViewTagOwner.class, decodeString(93, 108, 8965), decodeString(0, 93, 1735), 1);
   }

   @Override
   public void set(Object view, Object value) {
      ((View)view).setTag(2131431385, value);
   }

   /**
    * Returns null for a view that never received a value under this key.
    */
   public Object get(Object view) {
      return ((View)view).getTag(2131431385);
   }
}
