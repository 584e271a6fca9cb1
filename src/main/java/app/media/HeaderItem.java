/*
 * Pairs a header name with a Function0 that supplies its value; none of the methods here invoke
 * the function. equals and hashCode both use the function object itself, so two items that share a
 * name but hold different function instances differ unless SharedChecks.areEqual accepts the pair.
 * toString wraps the name in decoded text, and ComposeChanges appends the function and closes the
 * string.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class HeaderItem {
   private static short[] encoded = {21913, 21934, 21934, 21939, 21934, 21905, 21945, 21935, 21935, 21949, 21947, 21945,
         22004, 21937, 21945, 21935, 21935, 21949, 21947, 21945, 21985, 17598, 17586, 17632, 17655, 17638, 17632,
         17643, 17620, 17639, 17660, 17649, 17638, 17659, 17661, 17660, 17583};
   public final String name;
   public final Function0 value;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public HeaderItem() {
      // Both the name and the value supplier start null.
      this((String)null, (Function0)null);
   }

   public HeaderItem(String name, Function0 value) {
      this.name = name;
      this.value = value;
   }

   public boolean equals(Object other) {
      boolean result;
      // Identity returns true before any field comparison, and non-HeaderItem arguments, including
      // null, fall through to false.
      if(this != other) {
         check: {
            if(other instanceof HeaderItem) {
               HeaderItem that = (HeaderItem)other;
               // Both fields go through SharedChecks.areEqual rather than a direct equals call,
               // which would throw on a null name.
               if(SharedChecks.areEqual(this.name, that.name) && SharedChecks.areEqual(this.value, that.value)) {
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
      // The name hash is multiplied by 31 and the function hash is added, so swapping the two
      // inputs gives a different result; for example, hashes 2 and 5 give 67.
      return ValueUtil.nullSafeHash(this.name) * 31 + CollectionFactory.hashOrZero(this.value);
   }

   public String toString() {
      // The two decoded ranges, 0 to 21 and 21 to 37, cover the whole table back to back.
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 21, 21980)).append(this.name).append(decode(21, 37, 17554));
      return ComposeChanges.appendObjectAndClose(this.value, builder);
   }
}
