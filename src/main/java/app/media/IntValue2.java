/*
 * Immutable FieldValue around an int. Two instances are equal when their numbers match, the hash
 * is the number itself, and toString prints a fixed prefix followed by the number.
 */
package app.media;

public final class IntValue2 implements FieldValue {
   private static short[] encoded = new short[]{23170, 23206, 23201, 23206, 23209, 23206, 23210, 23211, 23196, 23206, 23208, 23201, 23214, 23227, 23226, 23229, 23210, 23271, 23206, 23211, 23282};
   public final int number;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public IntValue2(int number) {
      this.number = number;
   }

   @Override
   public boolean equals(Object other) {
      int number = this.number;
      // Only another IntValue2 with the same number counts as equal; null or any other type gives
      // false.
      if (other instanceof IntValue2) {
         int otherNumber = ((IntValue2)other).number;
         boolean result = true;
         if (number == otherNumber) {
            return result;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Equal values hash equally because the hash is the number itself; for example, 42 hashes to
      // 42.
      return this.number;
   }

   @Override
   public String toString() {
      int number = this.number;
      StringBuilder builder = StringBuilders.newStringBuilder().append(decode(0, 21, 23247));
      return BuilderUtil.buildWith(builder, number);
   }
}
