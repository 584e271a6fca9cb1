/*
 * Wraps a single ListHolder2 flag as a BaseValue. Equality and hashing depend on that flag alone,
 * and the text form is a decoded prefix followed by the flag.
 */
package app.media;

public final class FlagValue extends BaseValue {
   private static short[] encoded = {18812, 18771, 18772, 18771, 18761, 18770, 18793, 18767, 18777, 18777, 18783, 18761, 18761, 18706, 18771, 18775, 18779, 18781, 18771, 18772, 18783, 18809, 18760, 18783, 18779, 18766, 18783, 18792, 18783, 18761, 18762, 18773, 18772, 18761, 18783, 18695};
   public final ListHolder2 flag;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public FlagValue(ListHolder2 flag) {
      super();
      this.flag = flag;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FlagValue) {
            FlagValue value = (FlagValue)other;
            // Two values are equal exactly when their flags are equal; nothing else is compared.
            if (SharedChecks.areEqual(this.flag, value.flag)) {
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
      // Delegates directly to flag.hashCode(), so the flag must be non-null here or a
      // NullPointerException is thrown.
      return this.flag.hashCode();
   }

   @Override
   public String toString() {
      // The whole 36-entry table forms the prefix; BuilderUtil.appendAndClose then appends the
      // flag and finishes the string.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 36, 18746));
      return BuilderUtil.appendAndClose(this.flag, builder);
   }
}
