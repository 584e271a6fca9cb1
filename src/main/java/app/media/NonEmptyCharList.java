/*
 * Creates a path segment from a list of items that must not be empty, together with a
 * one-character separator that it keeps as a String.
 */
package app.media;

import java.util.List;

public class NonEmptyCharList extends PathSegment {
   private static short[] encoded = {6579, 6555, 6534, 6530, 6543, 6614, 6534, 6532, 6553, 6534, 6547, 6532, 6530, 6559, 6547, 6533};
   public final List items;
   public final String separator;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public NonEmptyCharList(List items, char separator) {
      super();
      // An empty list raises the exception from ErrorFactory with a message decoded from the whole
      // table; a null list fails earlier, on the isEmpty call.
      if (items.isEmpty()) {
         throw ErrorFactory.create(decode(0, 16, 6646));
      } else {
         this.items = items;
         // The char is stored as a one-character String, so ',' becomes ",".
         this.separator = Character.toString(separator);
      }
   }
}
