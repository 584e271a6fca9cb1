/*
 * Builds a path segment that carries a display label derived from a name and from whether a value
 * list has any items.
 */
package app.media;

import java.util.List;

public class LabeledList extends PathSegment {
   private static short[] encoded = {7745, 7751, 7751, 7751, 7744, 4197, 4196};
   public final String label;
   public String name;
   public List values;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public LabeledList(String name, List values) {
      super();
      StringBuilder builder = StringBuilders.startWith(name);
      // The suffix depends on the list. A non-null list with size greater than 0, for example 3
      // items, appends the 5-character slice; a null or empty list appends the 2-character slice.
      this.label = StringBuilders.appendAndBuild(values != null && values.size() > 0 ? decode(0, 5, 7785) : decode(5, 7, 4173), builder);
      // With a null name the values are dropped and name stays null, so both fields are only
      // populated together.
      if (name != null) {
         this.name = name;
         this.values = values;
      } else {
         this.values = null;
      }

   }
}
