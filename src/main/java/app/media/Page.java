/*
 * Holds a List of items together with an int index into that list. equals requires items accepted
 * by SharedChecks.areEqual and an identical index. hashCode adds the list hash from
 * SharedHelpers.listHash to the index. toString prints the items and the index between decoded
 * text pieces, and ComposeChanges appends the index and closes the string.
 */
package app.media;

import java.util.List;

public final class Page {
   private static short[] encoded = {20585, 20552, 20549, 20568, 20580, 20549, 20575, 20568, 20547, 20574, 20565, 20607,
         20568, 20557, 20568, 20553, 20484, 20548, 20549, 20575, 20568, 20547, 20574, 20565, 20497, 23437, 23425,
         23490, 23508, 23507, 23507, 23492, 23503, 23509, 23528, 23503, 23493, 23492, 23513, 23452};
   public final List items;
   public final int index;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int position = 0; position < end - start; position++) {
         chars[position] = (char)(encoded[start + position] ^ key);
      }
      return new String(chars);
   }

   public Page() {
      // The no-argument page holds a list from SharedHelpers.newList and index -1.
      this(SharedHelpers.newList(), -1);
   }

   /**
    * The list reference is stored as passed, so any later change to that list also changes this
    * page's equality and hash.
    */
   public Page(List items, int index) {
      this.items = items;
      this.index = index;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         check: {
            if(other instanceof Page) {
               Page that = (Page)other;
               // Items go through SharedChecks.areEqual, and the index is compared by value.
               if(SharedChecks.areEqual(this.items, that.items) && this.index == that.index) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   public int hashCode() {
      int itemsHash = SharedHelpers.listHash(this.items);
      // This is a plain sum, so a list hash of 10 with index 2 collides with a list hash of 11
      // with index 1; equal pages still produce equal sums, as the hashing contract requires.
      return itemsHash + this.index;
   }

   public String toString() {
      // The decoded ranges 0 to 25 and 25 to 40 surround the items, and appendIntAndClose then
      // writes the index and returns the final text.
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 25, 20524)).append(this.items).append(decode(25, 40, 23457));
      return ComposeChanges.appendIntAndClose(builder, this.index);
   }
}
