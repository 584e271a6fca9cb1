/*
 * Boxes an arbitrary Object as a ValueBoxBase, with equality, hashing and the text form all based
 * on that single value.
 */
package app.media;

public final class ValueBox extends ValueBoxBase {
   private static short[] encoded = {29612, 29579, 29571, 29574, 29599, 29592, 29583, 29634, 29583, 29592, 29592, 29573, 29592, 29655};
   public final Object value;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ValueBox(Object value) {
      super();
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         // The check uses this exact class, so a ValueBoxAlt holding the same value is not equal
         // to a ValueBox.
         if (other instanceof ValueBox) {
            ValueBox box = (ValueBox)other;
            if (SharedChecks.areEqual(this.value, box.value)) {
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
      // Hashes the value through StringBuilders.hashOf instead of calling value.hashCode()
      // directly.
      return StringBuilders.hashOf(this.value);
   }

   @Override
   public String toString() {
      // The full 14-entry table is the prefix, followed by the value, then the closing added by
      // BuilderUtil.appendAndClose.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 14, 29674));
      return BuilderUtil.appendAndClose(this.value, builder);
   }
}
