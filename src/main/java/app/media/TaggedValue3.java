package app.media;

/**
 * ParsedExpression pairing any value with an int number. Two instances are equal only when both
 * parts match, and the value is compared with SharedChecks.areEqual.
 */
public final class TaggedValue3 implements ParsedExpression {
   private static short[] encoded = new short[]{19526, 19555, 19577, 19578, 19571, 19529, 19557, 19556, 19577, 19582, 19490, 19580, 19563, 19558, 19583, 19567, 19511, 23164, 23152, 23103, 23094, 23094, 23075, 23093, 23076, 23149};
   public final Object value;
   public final int number;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public TaggedValue3(Object value, int number) {
      this.value = value;
      this.number = number;
   }

   @Override
   public int getNumber() {
      return this.number;
   }

   @Override
   public boolean equals(Object other) {
      // A comparison with the same reference returns true without checking any fields.
      if (this != other) {
         if (other instanceof TaggedValue3) {
            TaggedValue3 that = (TaggedValue3)other;
            if (SharedChecks.areEqual(this.value, that.value) && this.number == that.number) {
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
      int result = StringBuilders.hashOf(this.value);
      // Combines the value's hash with the number as result * 31 + number. For example, a value
      // hash of 2 and number 5 gives 67.
      return result * 31 + this.number;
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newStringBuilder();
      Object value = this.value;
      int number = this.number;
      // The output is a prefix, the value, a separator, and then the number appended through
      // BuilderUtil.buildWith.
      builder = builder.append(decode(0, 17, 19466)).append(value).append(decode(17, 26, 23120));
      return BuilderUtil.buildWith(builder, number);
   }
}
