package app.media;

import java.util.List;

/**
 * ParsedExpression holding a FieldValue key, a list of values and an int number. Equality requires
 * all three to match, and the hash mixes all three in order: key, then values, then number.
 */
public final class TaggedValueList implements ParsedExpression {
   private static short[] encoded = new short[]{19688, 19661, 19671, 19668, 19677, 19687, 19653, 19656, 19656, 19596, 19658, 19653, 19657, 19649, 19609, 21526, 21530, 21595, 21576, 21597, 21583, 21591, 21599, 21588, 21582, 21577, 21511, 21317, 21321, 21254, 21263, 21263, 21274, 21260, 21277, 21332};
   public final FieldValue key;
   public final List values;
   public final int number;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public TaggedValueList(FieldValue key, List values, int number) {
      this.key = key;
      this.values = values;
      this.number = number;
   }

   @Override
   public int getNumber() {
      return this.number;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TaggedValueList) {
            TaggedValueList that = (TaggedValueList)other;
            // The key and the values list go through SharedChecks.areEqual, while the number is
            // compared directly.
            if (SharedChecks.areEqual(this.key, that.key) && SharedChecks.areEqual(this.values, that.values) && this.number == that.number) {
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
      // The key is scaled with scaledHash, the values list is folded in with combineHash, and the
      // number is added last. The exact mixing happens inside StringBuilders.
      int result = StringBuilders.scaledHash(this.key);
      result = StringBuilders.combineHash(this.values, result);
      return result + this.number;
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.newStringBuilder();
      FieldValue key = this.key;
      // The output lists key, values and number in that order, each after its own decoded label.
      builder = builder.append(decode(0, 15, 19620)).append(key);
      builder = builder.append(decode(15, 27, 21562)).append(this.values);
      int number = this.number;
      builder = builder.append(decode(27, 36, 21353));
      return BuilderUtil.buildWith(builder, number);
   }
}
