/*
 * Wraps one Wrapped style as a BaseValue. Equality and hashing depend only on the style, and
 * toString prints a decoded prefix followed by the style.
 */
package app.media;

public final class StyleValue extends BaseValue {
   private static short[] encoded = {22812, 22836, 22837, 22840, 22832, 22812, 22846, 22819, 22836, 22905, 22818, 22836, 22845, 22836, 22834, 22821, 22836, 22837, 22812, 22836, 22837, 22840, 22832, 22892};
   public final Wrapped style;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public StyleValue(Wrapped style) {
      super();
      this.style = style;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof StyleValue) {
            StyleValue value = (StyleValue)other;
            // The only test is style equality through SharedChecks.areEqual.
            if (SharedChecks.areEqual(this.style, value.style)) {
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
      // Delegates to style.hashCode(), so the style must be non-null when the value is hashed.
      return this.style.hashCode();
   }

   @Override
   public String toString() {
      // The full 24-entry table is the prefix; the style is appended and the string finished by
      // BuilderUtil.appendAndClose.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 24, 22865));
      return BuilderUtil.appendAndClose(this.style, builder);
   }
}
