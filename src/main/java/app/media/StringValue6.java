package app.media;

/**
 * FieldValue wrapping a name. Names are compared with SharedChecks.areEqual, and toString prints a
 * fixed prefix with the name appended through ValueUtil.finishWith.
 */
public final class StringValue6 implements FieldValue {
   private static short[] encoded = new short[]{20227, 20272, 20267, 20262, 20273, 20268, 20266, 20267, 20241, 20260, 20263, 20265, 20256, 20236, 20257, 20256, 20267, 20273, 20268, 20259, 20268, 20256, 20279, 20333, 20259, 20273, 20236, 20257, 20344};
   public final String name;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public StringValue6(String name) {
      this.name = name;
   }

   @Override
   public boolean equals(Object other) {
      String name = this.name;
      if (other instanceof StringValue6) {
         // Only another StringValue6 can be equal, and only when SharedChecks.areEqual accepts the
         // two names.
         boolean areEqual = SharedChecks.areEqual(name, ((StringValue6)other).name);
         boolean result = true;
         if (areEqual) {
            return result;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Calls name.hashCode() directly, so a null name, which the constructor accepts, throws
      // here.
      return this.name.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newStringBuilder();
      return ValueUtil.finishWith(this.name, builder.append(decode(0, 29, 20293)));
   }
}
