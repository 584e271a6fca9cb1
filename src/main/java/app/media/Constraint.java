/*
 * Holds an optional Transform target together with Integer minimum and maximum bounds, and nothing
 * checks that the bounds are ordered or present. equals compares all three fields pairwise through
 * SharedChecks.areEqual after an identity shortcut. hashCode folds the minimum, several fixed
 * constants, the maximum and the target into one int using repeated multiplication by 31. toString
 * builds a fixed sequence of decoded text pieces around the field values, and ComposeChanges
 * appends the target last. The no-argument constructor leaves every field null, so these helpers
 * receive nulls in that case.
 */
package app.media;

public final class Constraint {
   /**
    * toString reads this table in back-to-back ranges, from 0 to 31 through 140 to 148, each range
    * with its own key, so inserting text here shifts every later range.
    */
   private static short[] encoded = {22117, 22086, 22109, 22109, 22080, 22092, 22120, 22087, 22080, 22084, 22088, 22109,
         22080, 22086, 22087, 22143, 22080, 22092, 22110, 22120, 22107, 22094, 22106, 22017, 22107, 22088, 22110,
         22139, 22092, 22106, 22036, 23537, 23549, 23464, 23471, 23473, 23520, 19785, 19781, 19716, 19723, 19724,
         19720, 19716, 19729, 19724, 19722, 19723, 19750, 19722, 19723, 19729, 19735, 19722, 19721, 19800, 18352,
         18348, 18337, 18361, 24573, 24561, 24483, 24500, 24481, 24500, 24496, 24485, 24466, 24510, 24484, 24511,
         24485, 24556, 22374, 22378, 22328, 22319, 22330, 22319, 22315, 22334, 22279, 22309, 22318, 22319, 22391,
         24176, 24188, 24113, 24117, 24114, 24090, 24110, 24125, 24113, 24121, 24161, 20480, 20492, 20545, 20557,
         20564, 20586, 20574, 20557, 20545, 20553, 20497, 20611, 20623, 20686, 20673, 20678, 20674, 20686, 20699,
         20672, 20701, 20707, 20678, 20700, 20699, 20682, 20673, 20682, 20701, 20626, 17736, 17732, 17680, 17677,
         17674, 17680, 17703, 17675, 17672, 17675, 17686, 17753, 21919, 21907, 21952, 21959, 21962, 21983, 21974,
         21902};
   public final Transform target;
   public final Integer minimum;
   public final Integer maximum;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   /**
    * Every field starts null, and the same null-capable paths in equals, hashCode and toString
    * then handle it.
    */
   public Constraint() {
      this((Transform)null, (Integer)null, (Integer)null);
   }

   public Constraint(Transform target, Integer minimum, Integer maximum) {
      this.minimum = minimum;
      this.maximum = maximum;
      this.target = target;
   }

   public boolean equals(Object other) {
      boolean result;
      // An object compared with itself returns true without touching any field.
      if(this != other) {
         // The labeled block lets a full match skip the shared false assignment below, so null,
         // any non-Constraint and any field mismatch all end at false.
         check: {
            if(other instanceof Constraint) {
               Constraint that = (Constraint)other;
               if(SharedChecks.areEqual(this.minimum, that.minimum) && SharedChecks.areEqual(this.maximum, that.maximum) && SharedChecks.areEqual(this.target, that.target)) {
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
      int hash = SharedHelpers.nullableHash(this.minimum);
      // The constant terms do not depend on any field, and the int arithmetic wraps silently; for
      // example, a minimum hash of 0 gives 2458420 * 31 = 76211020, then (76211020 - 1) * 31 + 1 =
      // 2362541590, which wraps to -1932425706.
      int partial = (hash * 31 * 31 + 2458420) * 31;
      partial = (partial - 1) * 31 + 1;
      // Four more factors of 31 move the minimum part away from the maximum hash, and the target
      // hash is added last in the return statement.
      hash = partial * 31 * 31 * 31 * 31 + SharedHelpers.nullableHash(this.maximum);
      return hash * 31 + CollectionFactory.hashOrZero(this.target);
   }

   public String toString() {
      StringBuilder builder = SharedHelpers.newBuilder();
      // The order is fixed: decoded prefix, minimum, several decoded pieces with the literal 1,
      // then maximum, and finally the target, which ComposeChanges appends before returning the
      // finished string.
      builder.append(decode(0, 31, 22057));
      builder.append(this.minimum);
      ArrayFillNeg.appendString(builder, decode(31, 37, 23517));
      builder.append(decode(37, 56, 19813));
      builder.append(decode(56, 60, 18400));
      ArrayBuilder.appendText(builder, decode(60, 74, 24529));
      builder.append(decode(74, 87, 22346));
      // This literal is written for every instance and does not depend on any field.
      builder.append(1);
      ArrayFillNeg.appendString(builder, decode(87, 98, 24156));
      ArrayFillNeg.appendString(builder, decode(98, 109, 20524));
      ArrayFillNeg.appendString(builder, decode(109, 128, 20655));
      // withMaximum is the same builder returned by the chained append calls, not a copy.
      StringBuilder withMaximum = builder.append(decode(128, 140, 17764)).append(this.maximum).append(decode(140, 148, 21939));
      return ComposeChanges.appendObjectAndClose(this.target, withMaximum);
   }
}
