/*
 * Represents a selectable list row as an immutable value made of a selected string, a subtitle, a
 * list of items and a checked flag. The constructor validates only the items list. Equality,
 * hashing and toString all cover the same four fields in the same order.
 */
package app.media;

import java.util.List;

public final class LabeledListEntry extends UiEntry {
   private static short[] encoded = {18304, 18363, 18340, 18365, 18359, 18357, 18360, 18310, 18353, 18343, 18337, 18360, 18336, 18343, 18311, 18359, 18342, 18353, 18353, 18362, 18428, 18336, 18365, 18336, 18360, 18353, 18409, 29276, 29264, 29187, 29189, 29202, 29188, 29209, 29188, 29212, 29205, 29261, 23515, 23511, 23454, 23450, 23446, 23440, 23442, 23428, 23498, 20597, 20601, 20522, 20529, 20534, 20526, 20501, 20534, 20535, 20542, 20489, 20523, 20540, 20522, 20522, 20493, 20534, 20534, 20533, 20525, 20528, 20521, 20580};
   public final boolean checked;
   public final List items;
   public final String selected;
   public final String subtitle;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public LabeledListEntry(String selected, String subtitle, List items, boolean checked) {
      super();
      // Items are passed to SharedChecks.checkParameter before any field is set, so a rejected
      // list leaves no partly built entry. The selected and subtitle strings get no such check.
      SharedChecks.checkParameter(items, 3);
      this.selected = selected;
      this.subtitle = subtitle;
      this.items = items;
      this.checked = checked;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LabeledListEntry) {
            LabeledListEntry entry = (LabeledListEntry)other;
            // Every field must match: selected, subtitle and items through SharedChecks.areEqual,
            // and checked by direct comparison.
            if (SharedChecks.areEqual(this.selected, entry.selected) && SharedChecks.areEqual(this.subtitle, entry.subtitle) && SharedChecks.areEqual(this.items, entry.items) && this.checked == entry.checked) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // The hash chain starts from selected, then folds in subtitle, then items, and finishes with
      // checked. This mirrors the order in equals, so equal entries produce equal hashes.
      return CollectionUtils3.finishHash(StringBuilders.hashStep(this.items, ValueHelpers.hashStep(this.subtitle, ValueHelpers.hashStart(this.selected))), this.checked);
   }

   @Override
   public String toString() {
      // Four decoded slices of the table, 0–27, 27–38, 38–47 and 47–70, label selected, subtitle,
      // items and checked in turn; BoolStrings.appendAndClose appends the flag and finishes the
      // string.
      return BoolStrings.appendAndClose(StringBuilders.newBuilder().append(decode(0, 27, 18388)).append(this.selected).append(decode(27, 38, 29296)).append(this.subtitle).append(decode(38, 47, 23543)).append(this.items).append(decode(47, 70, 20569)), this.checked);
   }
}
