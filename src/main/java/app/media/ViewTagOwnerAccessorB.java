/*
 * A singleton property reference that keeps its value as a View tag under key 2131431384. The set
 * method writes the tag and get reads it back. Because the key differs from
 * ViewTagOwnerAccessorA's, the two can hold separate values on the same view.
 */
package app.media;

import android.view.View;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class ViewTagOwnerAccessorB extends MutablePropertyReference1Impl {
   private static short[] encodedStrings = {1313, 1315, 1330, 1285, 1319, 1322, 1322, 1315, 1332, 1285, 1321, 1320, 1330, 1315,
           1342, 1330, 1298, 1319, 1313, 1390, 1290, 1319, 1320, 1314, 1332, 1321, 1327, 1314, 1385, 1329, 1327, 1314,
           1313, 1315, 1330, 1385, 1295, 1323, 1319, 1313, 1315, 1296, 1327, 1315, 1329, 1405, 1391, 1290, 1324, 1319,
           1328, 1319, 1385, 1322, 1319, 1320, 1313, 1385, 1289, 1316, 1324, 1315, 1317, 1330, 1405, 2738, 2736, 2749,
           2749, 2740, 2723, 2706, 2750, 2751, 2725, 2740, 2729, 2725, 2693, 2736, 2742};
   /**
    * A shared instance, with all state held on the views.
    */
   public static final ViewTagOwnerAccessorB INSTANCE = new ViewTagOwnerAccessorB();

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // Slices 65–81 and 0–65 are decoded with different keys.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ViewTagOwnerAccessorB() {
      super(ViewTagOwner.class, decodeString(65, 81, 2769), decodeString(0, 65, 1350), 1);
   }

   @Override
   public void set(Object view, Object value) {
      ((View)view).setTag(2131431384, value);
   }

   /**
    * Returns null until set has stored a value under this key.
    */
   public Object get(Object view) {
      return ((View)view).getTag(2131431384);
   }
}
