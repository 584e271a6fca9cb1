/*
 * Boxes an arbitrary Object as a sibling ValueBoxBase of ValueBox, with the same structure but its
 * own type and label.
 */
package app.media;

public final class ValueBoxAlt extends ValueBoxBase {
   private static short[] encoded = {19013, 19043, 19061, 19061, 19059, 19045, 19045, 19006, 19040, 19063, 19066, 19043, 19059, 18987};
   public final Object value;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ValueBoxAlt(Object value) {
      super();
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         // The check uses this exact class, so a ValueBoxAlt is never equal to a ValueBox, even
         // when both hold equal values.
         if (other instanceof ValueBoxAlt) {
            ValueBoxAlt box = (ValueBoxAlt)other;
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
      // Hashes the value through StringBuilders.hashOf, as ValueBox does, so the two types can
      // produce equal hashes while never being equal.
      return StringBuilders.hashOf(this.value);
   }

   @Override
   public String toString() {
      // The full 14-entry table is the prefix, decoded with a key different from ValueBox's.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 14, 18966));
      return BuilderUtil.appendAndClose(this.value, builder);
   }
}
